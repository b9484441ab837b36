package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's string-array resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class AdArrays {
    public static final int obadmob_test_device_ids_array = R.array.obadmob_test_device_ids_array;

    private AdArrays() {
    }
}
