/*
 * Lists interview questions with their text, duration and a status marker in a RecyclerView. Taps
 * go to VideoQuestionOnClickInterface unless the question's COMPLETED value is "X". The status
 * shows not started only when COMPLETED is empty.
 */
package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;
import com.vallelia.velbeno.R;

import app.databinding.QuestionStatusBinding;

import java.util.List;

public class VideoInterviewQuestionAdapter extends RecyclerView.Adapter<VideoInterviewQuestionAdapter.MyViewHolder> {
    /**
     * Held by reference, so changes made to the shared list, such as COMPLETED being set after an
     * upload, appear when rows are bound again.
     */
    private final List<GetVidIntPendIntToQuesListResponse> list;
    private final VideoQuestionOnClickInterface videoInterviewOnClickInterface;
    private final Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final QuestionStatusBinding binding;

        public MyViewHolder(QuestionStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public VideoInterviewQuestionAdapter(Context mContext, VideoQuestionOnClickInterface videoInterviewOnClickInterface, List<GetVidIntPendIntToQuesListResponse> list) {
        this.videoInterviewOnClickInterface = videoInterviewOnClickInterface;
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuestionStatusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_interview_question, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String question = (String) list.get(position).QUESTION_TEXT.getValue();
        holder.binding.questionText.setText(question);
        holder.binding.durationText.setTypeface(holder.binding.durationText.getTypeface(), Typeface.BOLD);
        // For example, a DURATION of "60" is shown as "Duration : 60 sec".
        holder.binding.durationText.setText("Duration : " + (String) list.get(position).DURATION.getValue() + " sec");
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured when the row was bound. COMPLETED must
                // not be null, or equals throws.
                if (!((String) list.get(position).COMPLETED.getValue()).equals("X")) {
                    videoInterviewOnClickInterface.onVideoQuestionClick(list.get(position), view);
                }
            }
        });
        // Only an empty COMPLETED counts as not started. Any other value, including "X", is shown
        // as completed, yet only "X" blocks the tap above.
        if (((String) list.get(position).COMPLETED.getValue()).equals("")) {
            holder.binding.statusImage.setImageResource(R.drawable.notstart);
            holder.binding.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_219_219_219));
        } else {
            holder.binding.statusImage.setImageResource(R.drawable.complited);
            holder.binding.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_39_115_208));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
