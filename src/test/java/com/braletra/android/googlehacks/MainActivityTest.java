package com.braletra.android.googlehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braletra.android.advsearchfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCreatesDatabaseAndShowsGeneralSearch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("ghdb").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('data', 'category', 'user_data_general')", null);
        c.moveToFirst();
        assertEquals(3, c.getInt(0));
        db.close();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GeneralFragment);
        assertEquals(activity.getString(R.string.search_all),
                ((android.widget.TextView) activity.findViewById(R.id.txtSearchAll)).getText().toString());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }
}
