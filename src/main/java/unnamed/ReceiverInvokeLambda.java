/*
 * One-argument wrapper that forwards an a_2 receiver to an optional Function1 held in block. Ids 0
 * and 1 run identical code: each checks that the receiver is not null, calls the block if there is
 * one, and returns Unit whatever the block returns.
 */
package unnamed;

import d1.m.a.b.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverInvokeLambda extends Lambda implements Function1 {
    // Selects which of the merged actions runs
    public final int id;
    /**
     * May be null, in which case invoke only checks the receiver and returns Unit.
     */
    public final Object block;

    public ReceiverInvokeLambda(int i, Object obj) {
        super(1);
        this.id = i;
        this.block = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        if (i == 0) {
            a_2 receiver = (a_2) obj;
            // A null receiver throws here before the block is consulted, even when the block
            // itself is null.
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Function1 callback = (Function1) this.block;
            if (callback != null) {
                callback.invoke(receiver);
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            a_2 receiver2 = (a_2) obj;
            Intrinsics.checkNotNullParameter(receiver2, "$receiver");
            Function1 callback2 = (Function1) this.block;
            if (callback2 != null) {
                callback2.invoke(receiver2);
            }
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
