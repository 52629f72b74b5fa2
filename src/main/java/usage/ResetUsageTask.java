/*
 * Coroutine body that clears the usage history: invoke calls the view model's deleteAll directly,
 * without suspending, and returns Unit when that call returns.
 */
package usage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine that deletes every word_table row. */
public final class ResetUsageTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DataUsageViewModel viewModel;

    public ResetUsageTask(DataUsageViewModel viewModel, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The database work runs on whichever thread calls invoke.
        viewModel.deleteAll();
        return Unit.INSTANCE;
    }
}
