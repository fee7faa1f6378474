/*
 * Builds a random string of the requested length from uppercase letters and digits; zero or a
 * negative length gives an empty string.
 */
package app.device.info;

import java.util.Random;

public final class SaltGenerator {
    public static final String randomString(int length) {
        StringBuilder saltBuilder = new StringBuilder();

        for (Random random = new Random(); saltBuilder.length() < length; saltBuilder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (random.nextFloat()
                * 36)))) {
            ;
        }

        String salt = saltBuilder.toString();
        return salt;
    }
}
