/*
 * Robolectric test that signs in, opens the address list from the user tab and walks through
 * adding, editing and changing the default address. fill enters one address into the edit screen,
 * saves it, and checks the success toast and that the screen closes; back then resumes the list so
 * it reloads. rows flattens each visible row's texts plus a marker when its default badge is
 * shown, so the expected strings pin down both the order and the default marking.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravenia.app.ptkuaid.mjui.MyAddressActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

import static com.dravenia.app.ptkuaid.AppDriver.back;
import static com.dravenia.app.ptkuaid.AppDriver.click;
import static com.dravenia.app.ptkuaid.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: addresses are listed, added and edited; the default comes first. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static void fill(Activity edit, String city, String detail, boolean isDefault) {
        int[] ids = {R.id.et_city, R.id.et_detail, R.id.et_name, R.id.et_phone};
        // Name and phone are the same for every address, so rows differ only in city, detail and
        // the default marker.
        String[] values = {city, detail, "张三", "13900000031"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) edit.findViewById(ids[i])).setText(values[i]);
        }
        ((CheckBox) edit.findViewById(R.id.cb_default)).setChecked(isDefault);
        click(edit, R.id.ea_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's texts are joined with spaces, each row gains the marker when its badge is
            // visible, and rows end with '|'.
            out.append(AppDriver.texts(list.getChildAt(i)).replace('\n', ' '))
                    .append(list.getChildAt(i).findViewById(R.id.mren).isShown() ? "默认" : "").append('|');
        }
        return out.toString();
    }

    @Test
    public void addEditAndDefaultFirst() {
        MainActivity main = AppDriver.startSignedIn("13800000031");
        click(main, R.id.u_address);
        Activity addresses = AppDriver.next(main);
        assertTrue(addresses instanceof MyAddressActivity);
        // A fresh account starts with the empty view shown.
        assertTrue(addresses.findViewById(R.id.ll_empty).isShown());
        RecyclerView list = addresses.findViewById(R.id.ry_add);

        click(addresses, R.id.add_res);
        Activity edit = AppDriver.next(addresses);
        // Saving an empty form is refused with the incomplete-information toast and the screen
        // stays open, so the same screen is filled next.
        click(edit, R.id.ea_save);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        fill(edit, "河南省郑州市", "科学大道1号", false);
        back(addresses);
        click(addresses, R.id.add_res);
        fill(AppDriver.next(addresses), "河南省洛阳市", "中州路2号", true);
        back(addresses);
        // The default address, though added last, is listed first.
        assertEquals("河南省洛阳市 中州路2号 张三  13900000031 默认|河南省郑州市 科学大道1号 张三  13900000031 |",
                rows(list));
        // Choosing a default stores a non-empty address id on the signed-in user.
        String defaultId = BmobUser.getCurrentUser(MyUser.class).getAddressId();
        assertTrue(defaultId.length() > 0);

        // Row 1 is the non-default address; clicking the row opens the edit screen prefilled with
        // it.
        list.getChildAt(1).performClick();
        edit = AppDriver.next(addresses);
        assertEquals("编辑地址", text(edit, R.id.ea_title));
        assertEquals("科学大道1号", text(edit, R.id.et_detail));
        // Making the edited address the default moves it to the top and takes the marker from the
        // other.
        fill(edit, "河南省郑州市", "科学大道100号", true);
        back(addresses);
        assertEquals("河南省郑州市 科学大道100号 张三  13900000031 默认|河南省洛阳市 中州路2号 张三  13900000031 |",
                rows(list));

        // The edit icon on row 0 also opens the editor; saving with default unchecked clears the
        // user's address id to an empty string.
        list.getChildAt(0).findViewById(R.id.img_edit).performClick();
        fill(AppDriver.next(addresses), "河南省郑州市", "科学大道100号", false);
        assertEquals("", BmobUser.getCurrentUser(MyUser.class).getAddressId());
        back(addresses);
        // With no default left, neither row shows the marker and the order stays as it was.
        assertEquals("河南省郑州市 科学大道100号 张三  13900000031 |河南省洛阳市 中州路2号 张三  13900000031 |",
                rows(list));
    }
}
