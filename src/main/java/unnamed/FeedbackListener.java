package unnamed;

/**
 * Receives the feedback text the user wrote.
 */
public interface FeedbackListener {

    void onFeedback(String feedback);
}
