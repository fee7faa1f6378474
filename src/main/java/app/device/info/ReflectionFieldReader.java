/*
 * Reads a named field from an object by reflection, searching the object's class and then each
 * superclass for the first declared field with that name, whatever its visibility.
 */
package app.device.info;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Field;

public final class ReflectionFieldReader {
    public static final Object getFieldValue(String fieldName, Object target) throws NoSuchFieldException, IllegalAccessException {
        Class originalClass = target.getClass();

        // Walks up the class hierarchy, stopping before Object
        for (Class currentClass = originalClass; !Intrinsics.areEqual(currentClass, Object.class);
                currentClass = currentClass.getSuperclass()) {
            Field[] fields = currentClass.getDeclaredFields();
            int fieldCount = fields.length;

            for (int index = 0; index < fieldCount; ++index) {
                Field field = fields[index];
                if (Intrinsics.areEqual(fieldName, field.getName())) {
                    // Lifts access checks so that private and protected fields can be read.
                    field.setAccessible(true);
                    Object value = field.get(target);
                    return value;
                }
            }
        }

        // Reached only when no class below Object declares the name; fields declared on Object
        // itself are never searched.
        throw new NoSuchFieldException("Field " + fieldName + " not found for class " + originalClass);
    }
}
