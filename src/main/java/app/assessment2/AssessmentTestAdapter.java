/*
 * Shows each test item as one row in a RecyclerView list and reports which row was tapped. The
 * adapter holds the list it is given and a callback, and creates one data-bound view holder per
 * visible row. Each holder binds its item to the row layout and passes the row position to the
 * callback when the row is clicked.
 */
package app.assessment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.TestListResponse;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.velbeno.R;

import app.databinding.SingleButtonBinding;

import java.util.ArrayList;

public class AssessmentTestAdapter
    extends RecyclerView
	.Adapter<AssessmentTestAdapter.TestViewHolder> {

	private final OnItemClickListener listener;

	private final ArrayList<TestListResponse.TestItem> tests;

	private final Context context;

	AssessmentTestAdapter(Context context,ArrayList<TestListResponse.TestItem> items,OnItemClickListener listener) {
		this.tests = items;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(TestViewHolder holder, int position) {
		holder.bind(position,tests.get(position));
	}

	@Override
	public int getItemCount() {
		return tests.size();
	}

	@Override
	public TestViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The row layout is inflated through data binding with attachToParent false, because
		// RecyclerView attaches the row itself.
		SingleButtonBinding binding = (SingleButtonBinding) DataBindingUtil.inflate(inflater, R.layout.item_assessment_test_list,parent,false);
		return new TestViewHolder(binding);
	}

	class TestViewHolder
		extends RecyclerView.ViewHolder {
		SingleButtonBinding binding;

		TestViewHolder(SingleButtonBinding singleButtonBinding) {
			super(singleButtonBinding.getRoot());
			binding = singleButtonBinding;
		}

		/**
		 * The click listener is replaced on every bind, so a recycled row reports the position it
		 * was last bound to, not the one it was created for.
		 */
		void bind(final int position,TestListResponse.TestItem item) {
			binding.setItemModel(item);
			// Bindings run at once, so the row shows this item's data before it is measured rather
			// than one frame later.
			binding.executePendingBindings();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v,position);
				}
			});
		}
	}

}
