/*
 * Builds each choice row with its text always on the button and, when the choice has a non-blank
 * image, its picture beside it in a horizontal row.
 */
package widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Choices shown with both their text (on the button) and their picture beside it.
 */
public class ImageTextChoiceView extends ImageChoiceView {

    public ImageTextChoiceView(Context context) {
        super(context);
    }

    @Override
    protected View createRow(CompoundButton button, String text, String image) {
        // The text is set before the image test, so a row without a picture is the bare labelled
        // button.
        button.setText(text);
        if (TextUtils.isEmpty(image) || image.trim().isEmpty()) {
            return button;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.addView(button);
        row.addView(createImage(button, image));
        return row;
    }
}
