/*
 * Robolectric tests that drive the patient chooser, booking, payment and order list screens
 * against a fresh HospitalServer for each test. Tests start activities with launch, follow started
 * intents with next, and wait for IO-thread replies with waitUntil. waitUntil alternates real
 * sleeps with idling the main looper so that posted callbacks run. Views are read through row for
 * RecyclerView items and through texts, which joins their text with "|".
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavex.scsgk.ih_patient.R;
import com.quasavex.scsgk.ih_patient.activity.common_document.CommonDocumentActivity;
import com.quasavex.scsgk.ih_patient.activity.online_diagnoses_order.ChoosePatientActivity;
import com.quasavex.scsgk.ih_patient.bean.ManagerUserBean;
import com.quasavex.stub.HospitalServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HsjcJobsTest {

    private HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = new HospitalServer(0);
        // The property must be set before any activity builds a service, because HttpService reads
        // it on each createService.
        System.setProperty("ih.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Resets the user id that one test overrides, so later tests use the default user.
        System.clearProperty("ih.userId");
    }

    @Test
    public void launcherListsPatientsAndOpensBookingForTheTappedOne() throws Exception {
        // A null intent gives type 0, so a tap opens booking instead of posting back.
        ChoosePatientActivity launcher = launch(ChoosePatientActivity.class, null);
        ListView list = patients(launcher);
        assertEquals("张伟   男   35岁   门诊号：MZ0001", list.getAdapter().getItem(0));
        assertEquals("李娜   女   32岁   门诊号：MZ0002", list.getAdapter().getItem(1));
        // Taps position 1; the extra "userBean" must carry that row's bean.
        list.performItemClick(null, 1, 1);
        assertEquals("李娜", ((ManagerUserBean) next(launcher, HsjcActivity.class).getSerializableExtra("userBean")).getName());
    }

    @Test
    public void bookingShowsThePatientWithHeadImageOrPlaceholder() throws Exception {
        HsjcActivity booking = openBooking(0);
        assertEquals("张伟|张伟|男|35岁|门诊号：MZ0001|13800000001|510101199001010011", texts(booking.nameTv, booking.name_tv_2,
                booking.sexTv, booking.ageTv, booking.hTv, booking.phone_tv, booking.card_tv));
        // Asserts no padding and an eventual drawable for the first patient, and padding for the
        // second.
        assertEquals(0, booking.mineUserHeadImg.getPaddingLeft());
        waitUntil(() -> booking.mineUserHeadImg.getDrawable() != null);
        HsjcActivity other = openBooking(1);
        assertEquals("女", texts(other.sexTv));
        assertTrue(other.mineUserHeadImg.getPaddingLeft() > 0);
    }

    @Test
    public void itemsShowNameAndPriceOrPlaceholder() throws Exception {
        HsjcActivity booking = openBooking(0);
        // The loading dialog must be closed once the items are shown, and dismissed again after
        // onDestroy.
        assertFalse(booking.loading.isShowing());
        // Row 2 has no price and must show the placeholder 暂无.
        assertEquals("核酸检测（单检）|40.00|暂无", texts(row(booking.rv, 0, R.id.name), row(booking.rv, 0, R.id.price), row(booking.rv, 2, R.id.price)));
        booking.onDestroy();
        assertTrue(shadowOf(booking.loading).hasBeenDismissed());
    }

    @Test
    public void tappingAnItemSelectsIt() throws Exception {
        HsjcActivity booking = openBooking(0);
        // Selection shows through the row icon, and through the name line in red with the price in
        // brackets.
        row(booking.rv, 1, R.id.layout).performClick();
        waitUntil(() -> icon(booking, 1) == R.mipmap.card_selected_icon);
        assertEquals(R.mipmap.card_unselect_icon, icon(booking, 0));
        assertEquals("核酸检测（混检） (16.00)", texts(booking.name));
        assertEquals(booking.getResources().getColor(R.color.red), booking.name.getCurrentTextColor());
    }

    @Test
    public void noticeIsShownAsRichText() throws Exception {
        HsjcActivity booking = openBooking(0);
        // The description fills in asynchronously, so only its leading text is awaited.
        waitUntil(() -> texts(booking.description).startsWith("核酸检测须知\n\n请携带身份证"));
    }

    @Test
    public void submitNeedsAnItemThenPaysThroughTheChosenChannel() throws Exception {
        HsjcActivity booking = openBooking(0);
        // Submitting with nothing selected must only show a toast.
        booking.commint.performClick();
        assertEquals("请先选择您要检查的项目", ShadowToast.getTextOfLatestToast());
        row(booking.rv, 0, R.id.layout).performClick();
        booking.commint.performClick();
        // ProgressDialog is an AlertDialog too, so the test waits until the latest dialog is the
        // payment one.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("核酸检测", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("40.00"));
        // The positive button picks the first channel. The result page must name order 6 and that
        // channel, and the list then holds six orders with the new one unpaid.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
        Intent pay = next(booking, CommonDocumentActivity.class);
        assertEquals("支付", pay.getStringExtra("title"));
        assertTrue(texts(launch(CommonDocumentActivity.class, pay).findViewById(R.id.content)).matches("订单号：6\\s+检测项目：核酸检测（单检）\\s+金额：40.00元\\s+支付方式：支付宝\\s*"));
        assertEquals("未支付", texts(row(orders(6).order_list_rv, 5, R.id.zxsj)));
    }

    @Test
    public void changePatientPostsTheChosenOneBack() throws Exception {
        HsjcActivity booking = openBooking(0);
        // The chooser started from booking must post its pick back and finish, updating the
        // booking screen's patient.
        booking.changeBtn.performClick();
        Intent intent = next(booking, ChoosePatientActivity.class);
        ChoosePatientActivity chooser = launch(ChoosePatientActivity.class, intent);
        patients(chooser).performItemClick(null, 2, 2);
        assertTrue(chooser.isFinishing());
        assertEquals("张小宝|门诊号：MZ0003", texts(booking.nameTv, booking.hTv));
    }

    @Test
    public void recordsTitleOpensOrderList() throws Exception {
        // Clicking child 1 of the title layout, which is its right text, must start the order
        // list.
        HsjcActivity booking = openBooking(0);
        ((ViewGroup) booking.toolBar).getChildAt(1).performClick();
        next(booking, HsjcOrderListActivity.class);
    }

    @Test
    public void orderRowsFollowTheirState() throws Exception {
        // Order "5" is marked on the server before the list loads.
        server.markPaid("5");
        RecyclerView rv = orders(5).order_list_rv;
        assertEquals("张伟   男   35岁|MZ0001|510101199001010011|2026-12-01 09:00:00",
                texts(row(rv, 0, R.id.info), row(rv, 0, R.id.mzh), row(rv, 0, R.id.sfz), row(rv, 0, R.id.yysj)));
        // Expected status column for each row; row 3 shows a time instead of a word.
        String[] states = {"已取消", "已退款", "未支付", "2026-12-04 10:30:00", "待执行"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], texts(row(rv, i, R.id.zxsj)));
            // GONE is 8, so rows with both buttons hidden sum to 16; row 4 needs both buttons
            // VISIBLE, which sums to 0.
            assertEquals(i == 4 ? 0 : 2 * View.GONE, row(rv, i, R.id.commit).getVisibility() + row(rv, i, R.id.cancel).getVisibility());
        }
    }

    @Test
    public void emptyOrderListAndErrorShowTheirTextAndTapLoadsAgain() throws Exception {
        // With user 99 the list loads zero orders and shows the empty text.
        System.setProperty("ih.userId", "99");
        HsjcOrderListActivity list = orders(0);
        waitUntil(() -> "暂无数据".equals(texts(list.emptyText)) && list.emptyLayout.isShown());
        // With the server stopped, the retry tap fails and shows the error text.
        server.stop();
        list.emptyLayout.performClick();
        waitUntil(() -> texts(list.emptyText).startsWith("错误信息："));
    }

    @Test
    public void completeEndsAPaidOrder() throws Exception {
        server.markPaid("5");
        RecyclerView rv = orders(5).order_list_rv;
        row(rv, 4, R.id.commit).performClick();
        // Completing asks for confirmation, and the positive button must read 我是医生.
        confirm("我是医生");
        // The status column then shows a timestamp.
        waitUntil(() -> texts(row(rv, 4, R.id.zxsj)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("执行成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundMarksAPaidOrderRefundedAndAStaleListIsRefused() throws Exception {
        server.markPaid("5");
        // Two lists load the same orders; after a refund through the second, completing from the
        // first must be refused by the server.
        RecyclerView stale = orders(5).order_list_rv;
        RecyclerView rv = orders(5).order_list_rv;
        row(rv, 4, R.id.cancel).performClick();
        confirm("确定");
        waitUntil(() -> "已退款".equals(texts(row(rv, 4, R.id.zxsj))));
        assertEquals("执行成功", ShadowToast.getTextOfLatestToast());
        row(stale, 4, R.id.commit).performClick();
        confirm("我是医生");
        waitUntil(() -> "发生了错误:订单不是待执行状态".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so initData and its request begin here.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Pops the next started intent, so each call consumes one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ListView patients(Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.patient_list);
        // Every test expects the default user to have three patients.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    private static HsjcActivity openBooking(int patient) throws InterruptedException {
        ChoosePatientActivity launcher = launch(ChoosePatientActivity.class, null);
        patients(launcher).performItemClick(null, patient, patient);
        HsjcActivity booking = launch(HsjcActivity.class, next(launcher, HsjcActivity.class));
        // The screen is ready once three items are loaded and the last row is laid out.
        waitUntil(() -> booking.datas.size() == 3 && row(booking.rv, 2, R.id.layout) != null);
        return booking;
    }

    private static HsjcOrderListActivity orders(int count) throws InterruptedException {
        HsjcOrderListActivity list = launch(HsjcOrderListActivity.class, null);
        // count must equal the number of orders the server returns for the current user.
        waitUntil(() -> list.datas.size() == count);
        return list;
    }

    private static View row(RecyclerView rv, int position, int id) {
        // Scrolling and then idling binds the holder; a position that is not laid out gives null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    private static int icon(HsjcActivity booking, int position) {
        // Resource id the icon drawable was created from, which tells selected rows from
        // unselected ones.
        return shadowOf(((ImageView) row(booking.rv, position, R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    private static String texts(View... views) {
        StringBuilder text = new StringBuilder();
        for (View view : views) {
            // For example, views with texts a and b give "a|b"; a null view adds an empty part.
            text.append(text.length() > 0 ? "|" : "").append(view == null ? "" : ((TextView) view).getText());
        }
        return text.toString();
    }

    private static void confirm(String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the positive button label before pressing it, so the wrong dialog fails fast.
        assertEquals(button, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
