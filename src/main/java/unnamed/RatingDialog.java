package unnamed;

/**
 * The type of SettingFragment's rate-us dialog field (Settings' rate-us prompt is RateUsDialog's).
 */
public class RatingDialog {
}
