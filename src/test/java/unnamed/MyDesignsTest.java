/*
 * Robolectric tests that seed the business-card content provider with saved designs, open the
 * design list through home's See all button, and check the rows and what each row's options sheet
 * starts. Each test first empties the provider, so row counts depend only on the designs it saves.
 * save writes a preview PNG plus a JSON record that points to it, and designs counts provider rows
 * directly. option drives a row's sheet, and reopen follows the newest row into the editor for use
 * by other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.FullScreenActivity;
import com.ui.activity.HomeTest;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * My Designs as home's "See all" opens it (BaseFragmentActivity 10): the saved designs after the
 * "create" slot, a tap opens the design in the editor path, and the options sheet acts on the row
 * it was opened on: share, preview, print, duplicate, delete, re-edit.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDesignsTest {
    /**
     * Taken from the Robolectric application when each test instance is created, so every test
     * queries that run's own provider.
     */
    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Returns the provider's row id, which the list later reports as getReEdit_Id and passes on as
     * the re_edit_id extra. Saving the same jsonId twice overwrites the same preview file.
     */
    int save(int jsonId, String updatedTime) throws Exception {
        File preview = new File(RuntimeEnvironment.getApplication().getFilesDir(), "design_" + jsonId + ".png");
        try (FileOutputStream out = new FileOutputStream(preview)) {
            // 105 by 60 keeps the 1050 by 600 ratio the JSON declares (1.75 in both).
            Bitmap.createBitmap(105, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("json_data", "{\"json_id\":" + jsonId + ",\"is_offline\":1,\"width\":1050.0,\"height\":600.0,"
                + "\"sample_image\":\"" + preview.getAbsolutePath() + "\"}");
        values.put("updated_time", updatedTime);
        // parseId reads the trailing id of the inserted row's URI; it is cast to int because the
        // tests compare it with int re-edit ids.
        return (int) ContentUris.parseId(resolver.insert(BusinessCardContentProvider.CONTENT_URI, values));
    }

    /**
     * Counts every row with no filter, so the tests can check that duplicate and delete reach the
     * provider and not only the adapter.
     */
    int designs() {
        try (Cursor cursor = resolver.query(BusinessCardContentProvider.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Opens the options sheet of a row and presses one of its buttons. */
    static void option(RecyclerView list, int row, int button) {
        // Idling first lets the list lay out, so findViewHolderForAdapterPosition returns a
        // holder; the idle(0) afterwards runs whatever the chosen button posted.
        AppStart.idle(600);
        AppStart.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnMenu));
        AppStart.tap(((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(button));
        AppStart.idle(0);
    }

    /** Home's See all, the newest design's row, its preview's Edit: the editor the design opens in. */
    static EditorFragment reopen(AppStart app) {
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        AppStart.tap(home.seeAllButton);
        Activity screen = app.start(BaseFragmentActivity.class, HomeTest.started(home, BaseFragmentActivity.class));
        RecyclerView list = screen.findViewById(R.id.listAllImgByCat);
        // Position 0 is the empty create slot, so row 1 is the design with the latest
        // updated_time.
        AppStart.tap(list.findViewHolderForAdapterPosition(1).itemView);
        EditActivity edit = (EditActivity) app.start(EditActivity.class, HomeTest.started(screen, EditActivity.class));
        // The design first opens in a preview; the editor is reached only from there.
        assertTrue(com.ui.activity.EditActivityTest.previewShown(edit));
        return com.ui.activity.EditActivityTest.editEditor(edit);
    }

    @Test
    public void designsAreListedOpenedAndEachOptionActsOnItsRow() throws Exception {
        resolver.delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        // The two updated_time values differ by a month so the order is fixed: newer at row 1,
        // older at row 2.
        int older = save(1001, "2024-01-01 10:00:00");
        int newer = save(1003, "2024-02-01 10:00:00");
        AppStart app = new AppStart();
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        AppStart.tap(home.seeAllButton);
        Intent seeAll = HomeTest.started(home, BaseFragmentActivity.class);
        Activity screen = app.start(BaseFragmentActivity.class, seeAll);
        MyDesignFragment fragment = (MyDesignFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = screen.findViewById(R.id.listAllImgByCat);
        // 3 is the null create slot plus the two saved designs.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(fragment.jsonListListObj.get(0));
        assertEquals(newer, (int) fragment.jsonListListObj.get(1).getReEdit_Id());

        // Tapping a design row starts EditActivity with that row's provider id and the my-design
        // flag set.
        AppStart.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent edit = HomeTest.started(screen, EditActivity.class);
        assertEquals(newer, edit.getIntExtra("re_edit_id", -1));
        assertTrue(edit.getBooleanExtra("is_come_from_my_design", false));

        // Captured before any option runs, so share and preview are each compared against the same
        // older row.
        String olderPreview = fragment.jsonListListObj.get(2).getSampleImg();
        com.ui.activity.ShareImgActivityTest.freshAppFolders();
        option(list, 2, R.id.btnShare);
        // The started intent wraps the ACTION_SEND as its EXTRA_INTENT, so the inner intent is
        // unpacked.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        com.ui.activity.ShareImgActivityTest.assertSharesFile(olderPreview, share);
        option(list, 2, R.id.btnPreview);
        assertEquals(olderPreview, HomeTest.started(screen, FullScreenActivity.class).getStringExtra("img_path"));
        option(list, 2, R.id.btnPrint);
        // Printing is seen only through the PrintManager log tag, and it is polled because the log
        // can come later.
        assertTrue(AppStart.waitFor(() -> !ShadowLog.getLogsForTag("PrintManager").isEmpty()));

        // Duplicating adds one provider row (2 to 3) and one list row (3 to 4); the test expects
        // the copy to sort ahead of the older original.
        option(list, 2, R.id.btnDuplicate);
        assertEquals(3, designs());
        assertEquals(4, list.getAdapter().getItemCount());
        // With four rows the older design is expected at index 3, the last one.
        int olderRow = fragment.jsonListListObj.size() - 1;
        assertEquals(older, (int) fragment.jsonListListObj.get(olderRow).getReEdit_Id());
        option(list, olderRow, R.id.btnDelete);
        // Delete first asks for confirmation, and only the positive button removes the row.
        AppStart.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppStart.idle(0);
        // Left are the newer design and the duplicate.
        assertEquals(2, designs());
        // Starts at 1 to skip the null create slot.
        for (int row = 1; row < fragment.jsonListListObj.size(); row++) {
            assertTrue(fragment.jsonListListObj.get(row).getReEdit_Id() != older);
        }

        option(list, 1, R.id.btnReEdit);
        int first = fragment.jsonListListObj.get(1).getReEdit_Id();
        // Re-edit must carry the id of the row its sheet was opened on.
        assertEquals(first, HomeTest.started(screen, EditActivity.class).getIntExtra("re_edit_id", -1));
    }

    @Test
    public void deletingTheLastDesignShowsTheEmptyView() throws Exception {
        resolver.delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        save(1001, "2024-01-01 10:00:00");
        AppStart app = new AppStart();
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        AppStart.tap(home.seeAllButton);
        Activity screen = app.start(BaseFragmentActivity.class, HomeTest.started(home, BaseFragmentActivity.class));
        View empty = screen.findViewById(R.id.emptyView);
        // With one design saved the empty view stays hidden until that design is deleted.
        assertEquals(View.GONE, empty.getVisibility());
        // Row 1 is the only design in this list.
        option(screen.findViewById(R.id.listAllImgByCat), 1, R.id.btnDelete);
        AppStart.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppStart.idle(0);
        assertEquals(0, designs());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void rotatedMyDesignsStillShowsItsList() throws Exception {
        resolver.delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        save(1001, "2024-01-01 10:00:00");
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) new AppStart().launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        AppStart.tap(home.seeAllButton);
        // Built through an ActivityController rather than AppStart so that recreate can simulate
        // rotation.
        ActivityController<BaseFragmentActivity> screen = Robolectric.buildActivity(BaseFragmentActivity.class,
                HomeTest.started(home, BaseFragmentActivity.class)).setup();
        screen.recreate();
        AppStart.idle(0);
        RecyclerView list = screen.get().findViewById(R.id.listAllImgByCat);
        assertTrue(list != null && list.isShown());
        // 2 is the create slot plus the one saved design, which must survive the recreate.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
