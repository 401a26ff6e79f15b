/*
 * Tab page that shows one string: withData stores the text in a field, and onCreateView inflates
 * the page layout and puts that text into its TextView. The text is held only in memory, not in
 * the fragment's arguments.
 */
package app.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallelia.velbeno.R;

public class SkillsFragment extends Fragment {
    private String data;

    /**
     * A null value leaves the TextView empty.
     */
    public static SkillsFragment withData(String data) {
        SkillsFragment fragment = new SkillsFragment();
        fragment.data = data;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skills, container, false);
        TextView dataTextView = view.findViewById(R.id.tvData);
        // Runs on each view creation, so the page is refilled from the field whenever its view is
        // rebuilt.
        dataTextView.setText(data);
        return view;
    }
}
