package unnamed;

/**
 * A rate-us prompt shown from Settings: its texts (RateUsDialog) and the presenter that shows it.
 */
public class RatingDialog {
    public final RateUsDialog config;
    public final DialogPresenter presenter;

    public RatingDialog(RateUsDialog config) {
        this.config = config;
        this.presenter = new DialogPresenter(config.activity, config);
    }

    public void show() {
        presenter.show(DialogAnimation.LOTTIE);
    }
}
