/*
 * Drives the Q&A community as a signed-in Korean engineer. Shared static helpers reach the post
 * list through sign-in, the Diag tab and a nickname, act on list, edit and detail screens, and
 * read rows back by building adapter views. Server answers arrive off the main thread, so helpers
 * poll with until() rather than settling once. Intents a screen starts back toward the list or my
 * page are delivered to the existing instance with backTo(). The tests cover posting with
 * attachments, search, likes, replies and sub-replies, reports, bookmarks, nickname rules, refresh
 * and paged search, checking both screen text and the endpoints the backend recorded.
 */
package com.lge.service.solution.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.util.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import start.AppStart;

/** The Q&A community, reached from the Diag tab by a Korean engineer. */
@RunWith(RobolectricTestRunner.class)
public class QnATest {
    /**
     * Title of the post the first test writes; search results and later checks match it exactly.
     */
    private static final String TITLE = "Inverter board hums at night";

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    /**
     * Signs in as krtech01 (staying signed in: the community sends the stored id as its key),
     * opens the community from the Diag tab, picks the Korean one and reaches the nickname screen.
     */
    static Activity community() throws Exception {
        Activity login = FirstRunTest.loginScreen("Korea");
        FirstRunTest.click(login, R.id.stay_login_check);
        Activity home = FirstRunTest.signIn(login, "krtech01", "Kr#Tech2024");
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_diagnosis);
        AppStart.settle();
        FirstRunTest.click(home, R.id.diag_community);
        // The dialog's positive button picks the Korean community, which is stored as kr.
        FirstRunTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("kr", Config.get("KEY_KR_COMMUNITY_TYPE", home));
        return FirstRunTest.next();
    }

    /** Sends a nickname from the nickname screen; returns the list it opens, or null. */
    static Activity nickname(Activity screen, String nickname) throws Exception {
        ((EditText) screen.findViewById(R.id.ed_nickname)).setText(nickname);
        FirstRunTest.click(screen, R.id.ok_button);
        Activity list = FirstRunTest.next();
        // A refused nickname opens nothing, so the wait is skipped and null is returned. Otherwise
        // the list is returned only once its first page has rows.
        if (list != null) {
            until(() -> titles(list).size() > 0);
        }
        return list;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    static void until(BooleanSupplier condition) throws Exception {
        // Runs up to 500 rounds of idle plus a 20 ms sleep, about ten seconds. Each round runs
        // posted main-thread work, then yields so background answers can post more. If the
        // condition still fails, the assertion reports it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> titles(Activity list) {
        ListView view = list.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Builds each row from the adapter with no recycled view, so the titles reflect
            // adapter data even for rows not on screen.
            View row = view.getAdapter().getView(i, null, view);
            titles.add(((TextView) row.findViewById(R.id.sub_menu_title)).getText().toString());
        }
        return titles;
    }

    static Activity open(Activity list, int row) throws Exception {
        ListView rows = list.findViewById(R.id.list_view);
        // Lays out the list's children so getChildAt(row) returns a real row; row is a child
        // index.
        shadowOf(rows).populateItems();
        rows.getChildAt(row).findViewById(R.id.menu_layout).performClick();
        Activity contents = FirstRunTest.next();
        // The detail screen counts as ready once the server answer has filled its uid text.
        until(() -> ((TextView) contents.findViewById(R.id.tv_qna_contents_uid)).length() > 0);
        return contents;
    }

    /** Delivers what an activity started for the list (or my page) back to it, as its task does. */
    static void backTo(Activity target) throws Exception {
        // Takes the next intent the app started and checks that it is aimed at target's class. It
        // then delivers the intent as a new intent to the existing instance instead of creating a
        // second one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target.getClass().getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(target, intent);
        AppStart.settle();
    }

    static SearchView search(Activity list) {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // Expanding the search item creates its action view, which is returned for setQuery calls.
        toolbar.getMenu().findItem(R.id.menu_search).expandActionView();
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    /** Picks a file in the system's file chooser the edit screen opens. */
    static void attach(Activity edit, String name, byte[] content) throws Exception {
        // Uses a fresh temp folder for each call, so the file URI points at exactly these bytes.
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.write(file.toPath(), content);
        FirstRunTest.click(edit, R.id.ll_btn_edit_upload);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppStart.settle();
    }

    static Activity write(Activity list, String title, String text) throws Exception {
        // Opens the editor from the full-width button and fills it. The caller submits with
        // bt_title_cancel.
        FirstRunTest.click(list, R.id.fab_full_btn);
        Activity edit = FirstRunTest.next();
        ((EditText) edit.findViewById(R.id.et_input_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_input_contents)).setText(text);
        return edit;
    }

    /** Taps an item of the screen's toolbar menu; returns the screen it opens, if any. */
    static Activity menu(Activity screen, int id) throws Exception {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        AppStart.settle();
        return FirstRunTest.next();
    }

    static View row(Activity contents, int id, int position) {
        RecyclerView list = contents.findViewById(id);
        // A position that is not laid out gives a null holder and a NullPointerException here, so
        // callers must ask only for bound positions.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void reply(Activity contents, String text) throws Exception {
        ((EditText) contents.findViewById(R.id.et_input_replay)).setText(text);
        FirstRunTest.click(contents, R.id.reply_publish_button);
    }

    static int replyCount(Activity contents) {
        return ((RecyclerView) contents.findViewById(R.id.reply_list_view)).getAdapter().getItemCount();
    }

    /** Answers the reply at position with a sub-reply, through its reply button and editor row. */
    static void answer(Activity contents, int position, String text) throws Exception {
        row(contents, R.id.reply_list_view, position).findViewById(R.id.tv_comment_reply).performClick();
        AppStart.settle();
        ServiceReplyAdapter adapter = (ServiceReplyAdapter) ((RecyclerView) contents.findViewById(R.id.reply_list_view)).getAdapter();
        // The editor row is the first item after position whose mode is 1. For example, a reply at
        // 0 with one sub-reply at 1 gives editor 2. If there is none, get() throws
        // IndexOutOfBoundsException.
        int editor = position + 1;
        while (adapter.getQnAreplyList().get(editor).getEditorMode() != 1) {
            editor++;
        }
        View row = row(contents, R.id.reply_list_view, editor);
        ((EditText) row.findViewById(R.id.et_comment_sub_editor_write)).setText(text);
        row.findViewById(R.id.comment_sub_editor_publish_btn).performClick();
        AppStart.settle();
    }

    /** Picks Edit (0) or Delete (1) in the menu of one's own reply at position. */
    static void ownReplyMenu(Activity contents, int position, int item) throws Exception {
        View row = row(contents, R.id.reply_list_view, position);
        // A top-level reply shows reply_item. Otherwise the row is a sub-reply and uses the
        // sub-reply extra button.
        View extra = row.findViewById(R.id.reply_item).getVisibility() == View.VISIBLE
                ? row.findViewById(R.id.iv_group_extra_btn) : row.findViewById(R.id.iv_sub_group_extra_btn);
        extra.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppStart.settle();
    }

    static String replyText(Activity contents, int position) {
        View row = row(contents, R.id.reply_list_view, position);
        // Makes the same top-level versus sub-reply choice as ownReplyMenu and reads the matching
        // content field.
        return ((TextView) row.findViewById(row.findViewById(R.id.reply_item).getVisibility() == View.VISIBLE
                ? R.id.tv_commnet_content : R.id.tv_commnet_sub_content)).getText().toString();
    }

    @Test
    public void aPostWithAPhotoAndAFileIsFoundOpenedAnsweredLikedEditedAndDeleted() throws Exception {
        Activity list = nickname(community(), "KimKr");
        // The list's first page holds ten posts.
        assertEquals(10, titles(list).size());

        Activity edit = write(list, TITLE, "The outdoor unit hums loudly after midnight. Photo and log attached.");
        // Adds an image and a text file, so the post gets one entry in each attachment list.
        attach(edit, "unit.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        attach(edit, "log.txt", "CH21 at 01:12\n".getBytes());
        // bt_title_cancel submits the post. The editor finishing shows the upload completed, and
        // backTo hands the list the intent it started.
        FirstRunTest.click(edit, R.id.bt_title_cancel);
        until(edit::isFinishing);
        backTo(list);
        until(() -> TITLE.equals(titles(list).get(0)));

        SearchView search = search(list);
        // Typing without submitting filters the loaded rows. The uppercase query still matches
        // "hums", so the matching ignores case.
        search.setQuery("HUMS", false);
        AppStart.settle();
        assertEquals(List.of(TITLE), titles(list));
        // Submitting asks the server. "midnight" appears only in the post's text, not its title,
        // yet the result is that single post.
        search.setQuery("midnight", true);
        until(() -> BackendServer.calls().contains("POST /app/api/searchFaq/"));
        until(() -> List.of(TITLE).equals(titles(list)));

        Activity contents = open(list, 0);
        assertTrue(AppStart.visibleTexts(contents.getWindow().getDecorView()).containsAll(
                List.of(TITLE, "KimKr", "The outdoor unit hums loudly after midnight. Photo and log attached.", "log.txt")));
        row(contents, R.id.attachment_list_view, 0).findViewById(R.id.btn_file_download_btn).performClick();
        until(() -> FirstRunTest.dialog() != null);
        FirstRunTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File stored = new File("/data/data/com.lge.service.solution/lg_files/community/log.txt");
        until(() -> stored.length() > 0);
        assertEquals("CH21 at 01:12\n", new String(Files.readAllBytes(stored.toPath())));

        row(contents, R.id.attachment_image_view, 0).findViewById(R.id.iv_attachment_image).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips any other activities started before the image viewer. If none matches, viewer ends
        // up null and the next line fails.
        while (viewer != null && !ServiceImageViewActivity.class.getName().equals(viewer.getComponent().getClassName())) {
            viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(viewer.getStringArrayListExtra("INTENT_QNA_IMAGE_URI_LIST").get(0).endsWith("/unit.png"));
        ViewPager pager = AppStart.follow(viewer).findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());

        FirstRunTest.click(contents, R.id.iv_contents_like_btn);
        until(() -> "1".contentEquals(((TextView) contents.findViewById(R.id.tv_qna_detail_like_count)).getText()));
        reply(contents, "Checked the fan bearing too.");
        until(() -> replyCount(contents) == 1);
        assertEquals("Checked the fan bearing too.", replyText(contents, 0));
        assertEquals("1", ((TextView) contents.findViewById(R.id.tv_qna_detail_replay_count)).getText().toString());

        // Menu.FIRST + 101 is the edit item of one's own post. Its result is delivered by hand
        // below.
        shadowOf(contents).clickMenuItem(Menu.FIRST + 101);
        Intent editing = shadowOf(contents).getNextStartedActivity();
        Activity change = AppStart.follow(editing);
        assertEquals(TITLE, ((EditText) change.findViewById(R.id.et_input_title)).getText().toString());
        ((EditText) change.findViewById(R.id.et_input_title)).setText(TITLE + " (solved)");
        // Deletes the second row of the editor's file list. Afterwards the detail shows no file
        // list and still one image.
        row(change, R.id.attachment_list_view, 1).findViewById(R.id.btn_file_delete_btn).performClick();
        FirstRunTest.click(change, R.id.bt_title_cancel);
        until(change::isFinishing);
        // Returns RESULT_OK for the editing intent so the detail screen reloads the post.
        shadowOf(contents).receiveResult(editing, Activity.RESULT_OK, null);
        until(() -> (TITLE + " (solved)").contentEquals(((TextView) contents.findViewById(R.id.tv_qna_detail_title)).getText()));
        assertEquals(View.GONE, contents.findViewById(R.id.attachment_list_view).getVisibility());
        assertEquals(1, ((RecyclerView) contents.findViewById(R.id.attachment_image_view)).getAdapter().getItemCount());

        // Menu.FIRST + 102 deletes the post after the confirm dialog.
        shadowOf(contents).clickMenuItem(Menu.FIRST + 102);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(contents::isFinishing);
        backTo(list);
        // The search filter is still on and its only match is gone, so the list is empty.
        assertEquals(List.of(), titles(list));
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).collapseActionView();
        // Collapsing the search brings back the full first page, which no longer holds the deleted
        // post.
        until(() -> titles(list).size() == 10);
        assertFalse(titles(list).contains(TITLE));
    }

    @Test
    public void aTakenNicknameAndAnEmptyPostAreRefused() throws Exception {
        Activity screen = community();
        // eurocool is already taken, so nothing opens and the server's message is toasted as
        // given.
        assertNull(nickname(screen, "eurocool"));
        assertEquals("This nickname is already regist", ShadowToast.getTextOfLatestToast());
        Activity list = nickname(screen, "KimKr");

        // A title of one space counts as empty.
        Activity edit = write(list, " ", "No title here");
        FirstRunTest.click(edit, R.id.bt_title_cancel);
        assertEquals("Please enter: Title", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_input_title)).setText("A title");
        ((EditText) edit.findViewById(R.id.et_input_contents)).setText("");
        FirstRunTest.click(edit, R.id.bt_title_cancel);
        assertEquals("Please enter: Contents", ShadowToast.getTextOfLatestToast());
        // Both refusals keep the editor open and send nothing to the register endpoint.
        assertFalse(edit.isFinishing());
        assertFalse(BackendServer.calls().contains("POST /app/api/faqRegister/"));

        Activity myPage = menu(list, R.id.menu_user);
        FirstRunTest.click(myPage, R.id.iv_edit_nickname);
        Activity rename = FirstRunTest.next();
        ((EditText) rename.findViewById(R.id.ed_nickname)).setText("ParkMS");
        FirstRunTest.click(rename, R.id.ok_button);
        // ParkMS is taken as well, so the rename screen stays open and toasts the overlap string.
        until(() -> rename.getString(R.string.qna_mypage_nickname_overlap).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) rename.findViewById(R.id.ed_nickname)).setText("Kim the Fixer");
        FirstRunTest.click(rename, R.id.ok_button);
        until(rename::isFinishing);
        // The rename screen finished without resuming my page. Calling onResume by hand makes my
        // page read the nickname again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(myPage);
        assertEquals("Kim the Fixer", ((TextView) myPage.findViewById(R.id.tv_qna_mypage_id)).getText().toString());
    }

    @Test
    public void repliesAreAnsweredEditedDeletedAndReported_myPageListsThem() throws Exception {
        Activity list = nickname(community(), "KimKr");
        // Row 1 is someone else's post, with an existing reply at position 0.
        Activity other = open(list, 1);
        assertEquals("Check the DIP switch for the unit address on the new PCB.", replyText(other, 0));
        // Reports the same reply twice. The first report is accepted; the second toasts that it
        // was already reported.
        for (int i = 0; i < 2; i++) {
            row(other, R.id.reply_list_view, 0).findViewById(R.id.iv_group_extra_btn).performClick();
            FirstRunTest.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            String toast = other.getString(i == 0 ? R.string.qna_toast_reported : R.string.qna_contents_report_overlap);
            until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Menu.FIRST + 103 reports the post and Menu.FIRST + 100 bookmarks it. Each is confirmed
        // by its recorded endpoint.
        shadowOf(other).clickMenuItem(Menu.FIRST + 103);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> BackendServer.calls().contains("POST /app/api/reportFAQ/"));
        shadowOf(other).clickMenuItem(Menu.FIRST + 100);
        until(() -> BackendServer.calls().contains("POST /app/api/setFaqBookMark/"));
        FirstRunTest.click(other, R.id.toolbar_home);
        backTo(list);

        Activity contents = open(list, 0);
        reply(contents, "Which recovery machine handles R32?");
        until(() -> replyCount(contents) == 1);
        // Two sub-replies to reply 0 are placed in order, at positions 1 and 2.
        answer(contents, 0, "The one with a spark-free motor.");
        answer(contents, 0, "Check the hose fittings too.");
        until(() -> "Check the hose fittings too.".equals(replyText(contents, 2)));
        // Edit (0) on reply 0 opens its inline editor in the same row.
        ownReplyMenu(contents, 0, 0);
        View first = row(contents, R.id.reply_list_view, 0);
        ((EditText) first.findViewById(R.id.et_comment_editor_write)).setText("Which machine handles R32 and R410A?");
        first.findViewById(R.id.comment_editor_publish_btn).performClick();
        until(() -> "Which machine handles R32 and R410A?".equals(replyText(contents, 0)));

        String deleted = contents.getString(R.string.qna_contents_deleted_reply_title);
        // While later rows remain, a deleted row stays as a placeholder text without its menu
        // button. Once the last row is deleted, all three go and the count reads 0.
        ownReplyMenu(contents, 0, 1);
        until(() -> deleted.equals(replyText(contents, 0)));
        assertEquals(View.GONE, row(contents, R.id.reply_list_view, 0).findViewById(R.id.iv_group_extra_btn).getVisibility());
        ownReplyMenu(contents, 1, 1);
        until(() -> deleted.equals(replyText(contents, 1)));
        ownReplyMenu(contents, 2, 1);
        until(() -> replyCount(contents) == 0);
        assertEquals("0", ((TextView) contents.findViewById(R.id.tv_qna_detail_replay_count)).getText().toString());

        // rows that showed deleted replies show their buttons again for live ones
        reply(contents, "Any advice on vacuum pumps?");
        until(() -> replyCount(contents) == 1);
        View again = row(contents, R.id.reply_list_view, 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_group_extra_btn).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_comment_reply).getVisibility());
        answer(contents, 0, "A two-stage pump.");
        until(() -> "A two-stage pump.".equals(replyText(contents, 1)));
        assertEquals(View.VISIBLE, row(contents, R.id.reply_list_view, 1).findViewById(R.id.iv_sub_group_extra_btn).getVisibility());
        // a sub-reply written after an edited one is published as a new one
        ownReplyMenu(contents, 1, 0);
        View sub = row(contents, R.id.reply_list_view, 1);
        ((EditText) sub.findViewById(R.id.et_comment_sub_editor_write)).setText("A two-stage pump, 6 CFM.");
        sub.findViewById(R.id.comment_sub_editor_publish_btn).performClick();
        until(() -> "A two-stage pump, 6 CFM.".equals(replyText(contents, 1)));
        answer(contents, 0, "And a micron gauge.");
        until(() -> "And a micron gauge.".equals(replyText(contents, 2)));
        FirstRunTest.click(contents, R.id.toolbar_home);
        backTo(list);

        Activity myPage = menu(list, R.id.menu_user);
        // KimKr has no posts yet, so the my-contents tab shows the no-data text.
        until(() -> myPage.findViewById(R.id.no_data_txt).getVisibility() == View.VISIBLE);
        assertEquals(myPage.getString(R.string.qna_mypage_contents_nodata), ((TextView) myPage.findViewById(R.id.no_data_txt)).getText().toString());
        FirstRunTest.click(myPage, R.id.iv_my_replys);
        // My replies lists the post replied to, and my bookmarks lists the post bookmarked above.
        until(() -> List.of("Best refrigerant recovery machine for R410A").equals(titles(myPage)));
        FirstRunTest.click(myPage, R.id.iv_my_bookmarks);
        until(() -> List.of("Error CH06 pipe out sensor on cassette").equals(titles(myPage)));
        // one's own post deleted from my page leaves my page
        Activity edit = write(list, "Vacuum pump oil", "Which oil for a two-stage pump?");
        FirstRunTest.click(edit, R.id.bt_title_cancel);
        until(edit::isFinishing);
        backTo(list);
        FirstRunTest.click(myPage, R.id.iv_my_contents);
        until(() -> List.of("Vacuum pump oil").equals(titles(myPage)));
        Activity own = open(myPage, 0);
        shadowOf(own).clickMenuItem(Menu.FIRST + 102);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(own::isFinishing);
        // The deleted post's detail sends its intent back to my page, which then lists nothing.
        backTo(myPage);
        assertEquals(List.of(), titles(myPage));
    }

    @Test
    public void theListRefreshes_andASearchPagesThroughItsOwnResults() throws Exception {
        Activity list = nickname(community(), "KimKr");
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout);
        // The refresh listener is a private field of SwipeRefreshLayout. Reflection fires it as a
        // pull gesture would, after setRefreshing(true).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        until(() -> !swipe.isRefreshing() && titles(list).size() == 10);
        // Expects two list loads: the first page on opening and the refresh.
        assertEquals(2, Collections.frequency(BackendServer.calls(), "POST /app/api/getFaqList/"));

        search(list).setQuery("error", true);
        // the first page of results (taken on the HTTP thread) is shown, the second asked for; the
        // user scrolls to its end and lets go before the second comes in: the next page asked for
        // is one of the search, not of the list
        ListView rows = list.findViewById(R.id.list_view);
        // Polls the adapter from the test thread without idling the main looper, for up to about
        // ten seconds. This lets the search result taken on the HTTP thread be seen before any
        // main-thread work runs.
        for (int i = 0; i < 500 && rows.getAdapter().getCount() < 10; i++) {
            Thread.sleep(20);
        }
        // An extra pause, so the request for the second page is under way before the scroll below.
        Thread.sleep(200);
        // Posted to the main looper, this runs during the next until(). It scrolls to row 9,
        // forces a layout at the current size so row 9 is the last visible, then reports the
        // scroll as idle to ask for the next page.
        new Handler(Looper.getMainLooper()).post(() -> {
            rows.setSelection(9);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            assertEquals(9, rows.getLastVisiblePosition());
            shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        });
        // 21 rows in all, three search calls after the last list load and no duplicated title
        // together show that every page came from the search.
        until(() -> titles(list).size() == 21);
        AppStart.settle();
        List<String> calls = BackendServer.calls();
        assertEquals(List.of("POST /app/api/searchFaq/", "POST /app/api/searchFaq/", "POST /app/api/searchFaq/"),
                calls.subList(calls.lastIndexOf("POST /app/api/getFaqList/") + 1, calls.size()));
        assertEquals(21, new HashSet<>(titles(list)).size());
    }
}
