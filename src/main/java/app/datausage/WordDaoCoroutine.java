package app.datausage;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

import k3.p_2;

import u3.t_2;

public final class WordDaoCoroutine extends c3.g_2 implements p_2 {
    public final WordRoomDatabase wordDatabase;

    public WordDaoCoroutine(WordRoomDatabase wordRoomDatabase, a3.d_2 completion) {
        super(2, completion);
        wordDatabase = wordRoomDatabase;
    }

    @Override
    public final a3.d_2 k(a3.d_2 completion, Object obj) {
        return new WordDaoCoroutine(wordDatabase, completion);
    }

    @Override // k3.p_2
    public final Object e(Object obj, Object obj2) {
        t_2 scope = (t_2) obj;
        WordDaoCoroutine coroutine = (WordDaoCoroutine) k((a3.d_2) obj2, scope);
        W2.l_2 unit = W2.l_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        R1.g_2.J(obj);
        l3.h_2.e(wordDatabase.u(), "wordDao");
        return W2.l_2.a;
    }
}
