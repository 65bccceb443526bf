/*
 * Walks an errand order end to end against the cloud backend. A signed-in user saves an address,
 * then posts an order from the push screen once its field checks pass. The order must then show in
 * the 找跑腿 list and in its detail screen. Midway the test plays the rider: it loads the order from
 * the cloud, marks it taken and writes it back, after which the detail must show the rider and
 * dial the rider's phone. openOrder is the shared step that goes back to the list, checks its
 * single row and opens the detail.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dravenia.app.ptkuaid.mjui.MyAddressActivity;
import com.dravenia.app.ptkuaid.mjui.Order;
import com.dravenia.app.ptkuaid.mjui.PAEntity;
import com.dravenia.app.ptkuaid.mjui.PushTaskActivity;
import com.dravenia.app.ptkuaid.mjui.TaskDetailActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import static com.dravenia.app.ptkuaid.AppDriver.back;
import static com.dravenia.app.ptkuaid.AppDriver.click;
import static com.dravenia.app.ptkuaid.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: post an errand order with a picked address; it shows in 找跑腿 and in its detail. */
@RunWith(RobolectricTestRunner.class)
public class ErrandTest {

    /**
     * Expects exactly one order row whose text lines are the city, the address, the time and the
     * given state, then clicks it and returns the detail screen that opens.
     */
    private static Activity openOrder(MainActivity main, String state) {
        back(main);
        RecyclerView orders = main.findViewById(R.id.ry_order);
        assertEquals(1, orders.getChildCount());
        assertEquals("河南省郑州市\n科学大道1号\n今天18:00前\n" + state + "\n", AppDriver.texts(orders.getChildAt(0)));
        orders.getChildAt(0).performClick();
        Activity detail = AppDriver.next(main);
        assertTrue(detail instanceof TaskDetailActivity);
        return detail;
    }

    @Test
    public void postOrderAndSeeIt() throws Exception {
        MainActivity main = AppDriver.startSignedIn("13800000041");
        ((TabLayout) main.findViewById(R.id.mTablayout)).getTabAt(1).select();
        back(main);
        // Signed in, so the login tip stays hidden, and with no orders yet the empty message
        // shows.
        assertFalse(main.findViewById(R.id.tv_login_tip).isShown());
        assertTrue(main.findViewById(R.id.tv_empty).isShown());

        PAEntity address = new PAEntity();
        address.setUserId(BmobUser.getCurrentUser(MyUser.class).getObjectId());
        address.setAddressCity("河南省郑州市");
        address.setAddressDes("科学大道1号");
        address.setName("李四");
        address.setPhone("13900000041");
        // Saved straight to the cloud with an empty callback, so the address picker has one entry
        // to list.
        address.save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        click(main, R.id.btn_push);
        Activity push = AppDriver.next(main);
        assertTrue(push instanceof PushTaskActivity);
        click(push, R.id.btn_push);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(push, R.id.ll_address);
        ShadowActivity.IntentForResult pick = shadowOf(push).getNextStartedActivityForResult();
        // Built from the captured intent, so the picker receives the extras the push screen sent.
        Activity picker = Robolectric.buildActivity(MyAddressActivity.class, pick.intent).setup().get();
        AppDriver.idle();
        ((RecyclerView) picker.findViewById(R.id.ry_add)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(129, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker joins city and detail with a newline as mUA, and joins name and phone with
        // four spaces as contract.
        assertEquals("河南省郑州市\n科学大道1号", result.getStringExtra("mUA"));
        assertEquals("李四    13900000041", result.getStringExtra("contract"));
        shadowOf(push).receiveResult(pick.intent, 129, result);
        assertEquals("李四    13900000041", text(push, R.id.tv_contract));

        int[] ids = {R.id.et_task_num, R.id.et_time, R.id.et_weight, R.id.et_price};
        String[] values = {"8-2-3001", "今天18:00前", "1kg", "5"};
        // Each pass presses post while one field is still blank and expects the incomplete-info
        // toast, then fills that field; the first pass has only the address, and the fourth lacks
        // only the price.
        for (int i = 0; i < ids.length; i++) {
            click(push, R.id.btn_push);
            assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
            ((EditText) push.findViewById(ids[i])).setText(values[i]);
        }
        click(push, R.id.btn_push);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(push.isFinishing());

        Activity detail = openOrder(main, "等待接单");
        // While nobody has taken the order, the time line reads 等待接单--- and the call button is
        // hidden.
        assertEquals("等待接单---", text(detail, R.id.c_time));
        assertFalse(detail.findViewById(R.id.tv_call).isShown());

        // A rider takes the order in the cloud.
        final Order[] taken = new Order[1];
        // The one-element array lets the callback hand the found order out; the idle that follows
        // runs the callback before taken[0] is read.
        new BmobQuery<Order>().addWhereEqualTo("taskNum", "8-2-3001").findObjects(new FindListener<Order>() {
            @Override
            public void done(List<Order> list, BmobException e) {
                taken[0] = list.get(0);
            }
        });
        AppDriver.idle();
        // State 0 is what the list then shows as 已接单.
        taken[0].setOrderState(0);
        for (String[] f : new String[][]{{"ridderName", "王师傅"}, {"phone", "13700000041"}}) {
            // The rider's name and phone are written into the private fields by reflection, and
            // update then pushes them to the cloud.
            Field field = Order.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(taken[0], f[1]);
        }
        taken[0].update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        detail = openOrder(main, "已接单");
        // Once taken, the time line shows the order's creation time after the 完成时间 label.
        assertEquals("完成时间:  " + taken[0].getCreatedAt(), text(detail, R.id.c_time));
        assertEquals("王师傅", text(detail, R.id.tv_username));
        click(detail, R.id.tv_call);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000041", dial.getDataString());
    }
}
