package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.businesscardmaker.R;

/**
 * Feedback screen from Settings: the user writes a message and sends it by e-mail through the
 * mail app the user picks.
 */
public class FeedbackFragment extends Fragment {
    public EditText messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(inflater.getContext());
        title.setText("Feedback");
        title.setTextSize(20);
        root.addView(title);
        messageText = new EditText(inflater.getContext());
        messageText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageText.setMinLines(4);
        messageText.setHint("Write your feedback");
        root.addView(messageText);
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> sendFeedback());
        root.addView(send);
        return root;
    }

    public void sendFeedback() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        String message = messageText.getText().toString().trim();
        if (message.isEmpty()) {
            messageText.setError("Write your feedback");
            return;
        }
        // The same mail the settings screen's feedback sends: the user picks the mail app.
        AppUtils.sendFeedback(getActivity(), "FeedBack (" + getString(R.string.app_name) + ")", message);
        getActivity().finish();
    }
}
