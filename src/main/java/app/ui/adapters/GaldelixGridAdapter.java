/*
 * Feeds a grid of module tiles. Each tile shows a label, an optional icon from the index-aligned
 * icons list, and a status image chosen by matching the label against the jobs value of SearchData
 * entries. removeItem drops the same position from both lists and refreshes the grid. A tap on a
 * tile reaches ItemClickListener with the tile view and its position.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.List;

import app.profile.SearchData;

public class GaldelixGridAdapter extends BaseAdapter {

  private final ArrayList labels;
  private final ArrayList icons;
  private final String heading;
  private final Context context;
  private final ItemClickListener listener;
  /**
   * Each element is cast to SearchData in getView. Its jobs value is compared with a tile label,
   * and its errors value picks the status icon.
   */
  private final List listDashboardToPreBoardRequestModel;

  public GaldelixGridAdapter(Context context, ArrayList labels, ArrayList icons, String heading, List listDashboardToPreBoardRequestModel, ItemClickListener listener) {
    this.context = context;
    this.labels = labels;
    this.listener = listener;
    this.listDashboardToPreBoardRequestModel = listDashboardToPreBoardRequestModel;
    this.icons = icons;
    this.heading = heading;

  }

  private void notifyItemClicked(View view, int position, View v) {
    listener.onItemClick(view, position);
  }

  /**
   * interface for item click callback
   */
  public interface ItemClickListener {
    void onItemClick(View view, int position);
  }

  public void removeItem(int position) {
    // With an int argument this removes by index and shifts later items down. An out-of-range
    // position throws IndexOutOfBoundsException before icons is touched.
    labels.remove(position);
    // icons may be null, and every use of it is guarded.
    if (icons != null)
      icons.remove(position);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return labels.size();
  }

  @Override
  public Object getItem(int i) {
    return labels.get(i);
  }

  @Override
  public long getItemId(int i) {
    return labels.size();
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    View singlelistView;
    singlelistView = LayoutInflater.from(context).inflate(R.layout.item_gridview_galdelix, null);
    TextView title = singlelistView.findViewById(R.id.tvModule);
    title.setText((CharSequence) labels.get(position));

    ImageView module = singlelistView.findViewById(R.id.ivModule);
    ImageView status = singlelistView.findViewById(R.id.ivStatus);

    // icons holds drawable resource ids as Integer, at the same index as their label.
    if (icons != null)
      module.setImageResource((Integer) icons.get(position));


    // Every SearchData entry is checked, so when several share a label the last match sets the
    // icon. With no match, this code never sets the status image.
    for (int i = 0; i < listDashboardToPreBoardRequestModel.size(); i++) {
      Log.d("TAG", "getView: listDashboardToPreBoardRequestModel.get(i).section.getValue() " + ((SearchData) listDashboardToPreBoardRequestModel.get(i)).jobs.getValue());
      if (
        ((labels.get(position)).equals(((SearchData) listDashboardToPreBoardRequestModel.get(i)).jobs.getValue()))) {
        // The errors value must be non-null. Four exact, case-sensitive strings have their own
        // icons, and any other value, such as "Rejected", falls through to ic_raised.
        if (((SearchData) listDashboardToPreBoardRequestModel.get(i)).errors.getValue().equals("Not Started")) {
          status.setImageResource(R.drawable.ic_stop);
        } else if (((SearchData) listDashboardToPreBoardRequestModel.get(i)).errors.getValue().equals("In-Progress")) {
          status.setImageResource(R.drawable.ic_in_progress);
        } else if (((SearchData) listDashboardToPreBoardRequestModel.get(i)).errors.getValue().equals("Ready-To-Submit")) {
          status.setImageResource(R.drawable.ic_ready_to_submit);
        } else if (((SearchData) listDashboardToPreBoardRequestModel.get(i)).errors.getValue().equals("Verified")) {
          status.setImageResource(R.drawable.ic_verified);
        } else {
          status.setImageResource(R.drawable.ic_raised);
        }
      }
    }

    // position is captured per tile, so the callback reports the index the tile was built for.
    singlelistView.getRootView().setOnClickListener((v) -> notifyItemClicked(singlelistView, position, v));

    return singlelistView;
  }
}
