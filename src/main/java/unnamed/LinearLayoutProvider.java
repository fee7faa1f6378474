/*
 * Supplies a new LinearLayout, built on the owner as its Context, each time invoke is called.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinearLayoutProvider extends Lambda implements Function0 {
   public final int mode;
   public final Object owner;

   public LinearLayoutProvider(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   // Both modes build a LinearLayout for the owner, which is a Context.
   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         return new LinearLayout((Context)this.owner);
      case 1:
         return new LinearLayout((Context)this.owner);
      default:
         // Any mode other than 0 or 1 throws NullPointerException, and no layout is built.
         throw null;
      }
   }
}
