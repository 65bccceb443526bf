/*
 * Drives the profile screen of a signed-in user. The nickname and signature are changed through
 * the shared edit screen, and the avatar is picked from a photo placed in the public pictures
 * folder. The new values must appear on the profile, in the cloud user record and on the main
 * screen's 我的 tab. The edit helper runs the same refuse-then-save sequence for each text row.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dravenia.app.ptkuaid.mjui.MineCenterActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import static com.dravenia.app.ptkuaid.AppDriver.back;
import static com.dravenia.app.ptkuaid.AppDriver.click;
import static com.dravenia.app.ptkuaid.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the profile screen: nickname, signature and avatar change and show, also on 我的. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Opens the edit screen from the given row and checks its title. Expects a single space to be
     * refused as empty, then saves the value and returns to the center screen.
     */
    private static void edit(Activity center, int row, String title, String value) {
        click(center, row);
        Activity edit = AppDriver.next(center);
        assertEquals(title, text(edit, R.id.ed_title));
        ((EditText) edit.findViewById(R.id.ed_content)).setText(" ");
        click(edit, R.id.ed_save);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_content)).setText(value);
        click(edit, R.id.ed_save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        back(center);
    }

    @Test
    public void profileChangesShow() throws Exception {
        MainActivity main = AppDriver.startSignedIn("13800000021");
        click(main, R.id.u_center);
        Activity center = AppDriver.next(main);
        assertTrue(center instanceof MineCenterActivity);

        edit(center, R.id.rl2, "修改昵称", "小跑");
        edit(center, R.id.rl3, "个性签名", "风雨无阻");
        assertEquals("小跑", text(center, R.id.m_nick));
        assertEquals("风雨无阻", text(center, R.id.m_mind));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A few bytes written as head.png give the picker one file to list; only the path matters
        // afterwards.
        File photo = new File(pictures, "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        click(center, R.id.rl1);
        ShadowActivity.IntentForResult request = shadowOf(center).getNextStartedActivityForResult();
        // The center asks the picker for exactly one picture.
        assertEquals(1, request.intent.getIntExtra("limit", 0));
        Activity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, request.intent).setup().get();
        AppDriver.idle();
        // The picker's views are reached by position: the content root's first child holds the
        // list at index 1 and the confirm control as its last child.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(center).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        AppDriver.idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The stored user is read back from the cloud by phone number; idle runs the callback
        // before stored[0] is checked.
        final MyUser[] stored = new MyUser[1];
        new BmobQuery<MyUser>().addWhereEqualTo("mobilePhoneNumber", "13800000021")
                .findObjects(new FindListener<MyUser>() {
                    @Override
                    public void done(List<MyUser> list, BmobException e) {
                        stored[0] = list.get(0);
                    }
                });
        AppDriver.idle();
        // The avatar is stored as the picked file's absolute path.
        assertEquals(photo.getAbsolutePath(), stored[0].getHead_icon());

        // Back on the main screen, the 我的 tab must show the new nickname as well.
        back(main);
        assertEquals("小跑", text(main, R.id.u_nick));
    }
}
