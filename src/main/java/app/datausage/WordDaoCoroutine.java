/*
 * Coroutine body started by the open callback; it fetches the word DAO from the database and
 * throws if that is null.
 */
package app.datausage;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs when the database opens: makes sure the word_table DAO is there. */
public final class WordDaoCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WordRoomDatabase wordDatabase;

    public WordDaoCoroutine(WordRoomDatabase wordRoomDatabase, Continuation<? super Unit> completion) {
        wordDatabase = wordRoomDatabase;
    }

    /**
     * The body never suspends, so invoke returns Unit directly and ignores the continuation.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(wordDatabase.getWordDao(), "wordDao");
        return Unit.INSTANCE;
    }
}
