package widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import app.common.ImageUtils;
import survey.Question;

/**
 * Choices shown as pictures (Base64 images), each beside its button; a choice without an image
 * shows its text instead. For a survey question the answer also goes into its answer key, as the
 * 1-based number of the chosen option.
 */
public class ImageChoiceView extends ChoiceView {

    private Question surveyQuestion;

    public ImageChoiceView(Context context) {
        super(context);
    }

    @Override
    public void setChoices(Question question) {
        surveyQuestion = question;
        super.setChoices(question);
    }

    @Override
    protected View createRow(final CompoundButton button, String text, String image) {
        if (TextUtils.isEmpty(image) || image.trim().isEmpty()) {
            return super.createRow(button, text, image);
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.addView(button);
        row.addView(createImage(button, image));
        return row;
    }

    /**
     * The choice's picture; a click on it acts as a click on the button.
     */
    ImageView createImage(final CompoundButton button, String image) {
        ImageView imageView = new ImageView(getContext());
        Bitmap bitmap = ImageUtils.decodeBase64Bitmap(image);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(button);
            }
        });
        return imageView;
    }

    @Override
    protected void onSelectionChanged(List<String> selectedPositions) {
        if (surveyQuestion != null) {
            surveyQuestion.setAnswerKey(selectedPositions.isEmpty()
                    ? "" : String.valueOf(Integer.parseInt(selectedPositions.get(0)) + 1));
        }
    }
}
