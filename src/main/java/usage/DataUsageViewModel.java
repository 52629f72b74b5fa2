package usage;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

/** Holds the word_table DAO for the reset of the usage history. */
public final class DataUsageViewModel extends AndroidViewModel {
    public DataUsageViewModel(Application application) {
        super(application);
    }

    public void deleteAll() {
        WordRoomDatabase.getDatabase(getApplication()).getWordDao().deleteAll();
    }
}
