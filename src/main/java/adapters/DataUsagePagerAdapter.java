package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.datausage.DataUsageAdapter;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

/** The history pages: Daily (is_month 0) and Monthly (is_month 1). */
public final class DataUsagePagerAdapter extends FragmentStateAdapter {
    public DataUsagePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment page = new Page();
        Bundle args = new Bundle();
        args.putInt("is_month", position);
        page.setArguments(args);
        return page;
    }

    /** One list of word_table rows of a kind, kept current from the DAO. */
    public static final class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView list = (RecyclerView) inflater.inflate(R.layout.list_page, container, false);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            DataUsageAdapter adapter = new DataUsageAdapter(requireContext());
            list.setAdapter(adapter);
            WordRoomDatabase.getDatabase(requireContext()).getWordDao()
                    .getWords(requireArguments().getInt("is_month"))
                    .observe(getViewLifecycleOwner(), words -> {
                        adapter.items = words;
                        adapter.notifyDataSetChanged();
                    });
            return list;
        }
    }
}
