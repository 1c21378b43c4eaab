/*
 * Drives the circle feed, the publish screen, the photo gallery, the big-image viewer, a member's
 * post list, the post detail and the message screen under Robolectric, checking what each shows
 * after taps and server round trips. Most tests add posts through the shared server and open
 * MainActivity with openCircle, which logs in when given a phone and waits for the first page of
 * the feed. They then find rows by their text with row or rowLoadingMore, and drive popups,
 * dialogs and started intents through nextStarted and start. openCircle keeps its controller in
 * mainController, which a later step pauses and resumes. MediaScanner serves the media provider,
 * and its static photos list feeds the gallery's query, so tests that use it clear it first.
 */
package com.zaldedex.lagoqu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldedex.lagoqu.adapter.PhotoGalleryAdapter;
import com.zaldedex.lagoqu.model.CircleHomeList;
import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.ui.activity.BigImageActivity;
import com.zaldedex.lagoqu.ui.activity.DetailCircleContentActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MyMessageActivity;
import com.zaldedex.lagoqu.ui.activity.MyPublishActivity;
import com.zaldedex.lagoqu.ui.activity.PhotoGalleryActivity;
import com.zaldedex.lagoqu.ui.activity.ToPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the circle (同学圈) tab, publishing, big images, a member's posts, a post's detail, messages. */
public class CircleTest extends AppTestBase {

    /**
     * A post the server already holds, with two pictures, one like and two replies; tests reach it
     * through rowLoadingMore, which loads further pages until it shows.
     */
    private static final String SEED_GRID_POST = "今天带班去植物园，认识了好多植物！";

    @Test
    public void feedShowsPostsPagesAndRefreshes() {
        // Eleven posts fill a first page of ten and leave one for load-more, so the count reads
        // exactly 10 first and more than 10 after paging.
        for (int i = 0; i < 11; i++) {
            server.addCirclePost("13800000901", "feed post " + i);
        }
        ListView list = feed(openCircle("13800000901"));
        assertEquals(10, posts(list));
        // After loadMoreAfterAFailure the next page must still arrive, seen as more than ten
        // posts.
        loadMoreAfterAFailure(list);
        waitFor(() -> posts(list) > 10);
        // The logged-in member wrote this post, so its row shows the delete control.
        assertEquals(View.VISIBLE, row(list, "feed post 10").findViewById(R.id.tv_delete).getVisibility());

        // The seed post belongs to another member, so it has no delete control, and its like line
        // and replies are checked by exact text, including the tab in the reply form.
        View seed = rowLoadingMore(list, SEED_GRID_POST);
        assertTrue(posts(list) > 10);
        assertEquals(View.GONE, seed.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(2, ((GridView) seed.findViewById(R.id.gv_content_image)).getAdapter().getCount());
        assertEquals("wangxue", ((TextView) seed.findViewById(R.id.tv_like_name)).getText().toString());
        assertTrue(texts(seed).contains("wangxue：照片拍得真好"));
        assertTrue(texts(seed).contains("林小林回复wangxue:\t谢谢，下次一起去"));
        // A post with a single picture shows it in the single-image view rather than in the grid.
        View onePicture = rowLoadingMore(list, "天文台的土星太美了");
        assertEquals(View.VISIBLE, onePicture.findViewById(R.id.iv_content_image).getVisibility());

        // A refresh drops the loaded-more pages, so the count falls back to exactly the first page
        // of ten.
        pullToRefresh(list);
        waitFor(() -> posts(list) == 10);
    }

    @Test
    public void likeAndUnlikeFromTheRowPopup() {
        // The popup's label tracks the liked state: 赞 before a like and 取消 after it.
        server.addCirclePost("13800000903", "like me");
        ListView list = feed(openCircle("13800000903"));
        PopupWindow popup = handle(list, "like me");
        assertEquals("赞", ((TextView) popup.getContentView().findViewById(R.id.tv_like_state)).getText().toString());
        popup.getContentView().findViewById(R.id.rl_praise).performClick();
        // The like line shows the member's nickname, which the expected text gives as 学员 followed
        // by the phone's last four digits.
        waitFor(() -> "学员0903".equals(((TextView) row(list, "like me").findViewById(R.id.tv_like_name)).getText().toString())
                && row(list, "like me").findViewById(R.id.ll_like).getVisibility() == View.VISIBLE);

        // The popup is fetched again after the like, and a second tap takes the like away and
        // hides the like line.
        popup = handle(list, "like me");
        assertEquals("取消", ((TextView) popup.getContentView().findViewById(R.id.tv_like_state)).getText().toString());
        popup.getContentView().findViewById(R.id.rl_praise).performClick();
        waitFor(() -> row(list, "like me").findViewById(R.id.ll_like).getVisibility() == View.GONE);
    }

    @Test
    public void likeRefusedByTheServerShowsItsError() {
        // Both feeds run under the same login, because openCircle(null) does not log out.
        server.addCirclePost("13800000913", "like twice");
        ListView first = feed(openCircle("13800000913"));
        // This second feed is loaded before the like, so its row still offers a like, and its tap
        // sends a second like for the same post, which the server refuses with the message shown
        // in the toast.
        ListView second = feed(openCircle(null));
        handle(first, "like twice").getContentView().findViewById(R.id.rl_praise).performClick();
        waitFor(() -> row(first, "like twice").findViewById(R.id.ll_like).getVisibility() == View.VISIBLE);
        handle(second, "like twice").getContentView().findViewById(R.id.rl_praise).performClick();
        toastIs("您已经赞过了");
    }

    @Test
    public void commentAndReplyShowUnderThePost() {
        server.addCirclePost("13800000904", "comment me");
        ListView list = feed(openCircle("13800000904"));
        handle(list, "comment me").getContentView().findViewById(R.id.rl_evaluate).performClick();
        send("写得好");
        waitFor(() -> texts(row(list, "comment me")).contains("学员0904：写得好"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Tapping the first reply under the post makes the next send a reply to that commenter,
        // here the same member, so the reply line names the same nickname on both sides of 回复.
        ListView replies = row(list, "comment me").findViewById(R.id.listview);
        replies.getChildAt(0).performClick();
        send("谢谢");
        waitFor(() -> texts(row(list, "comment me")).contains("学员0904回复学员0904:\t谢谢"));
    }

    /** Replies whose answer leaves out the replier's nickname or the replied-to name, shown in a reused row. */
    @Test
    public void repliesMissingANameShowInAReusedRow() {
        // Loads pages until the seed post is present, then finds its index in the wrapped adapter
        // by its content; the scan does not stop on its own if the post is missing.
        ListView list = feed(openCircle(null));
        ListView replies = rowLoadingMore(list, SEED_GRID_POST).findViewById(R.id.listview);
        int i = 0;
        while (!SEED_GRID_POST.equals(post(list, i).getTheme_content())) {
            i++;
        }
        // The names are cleared on the beans taken from the adapter's item, and getView is called
        // directly so the rebinding uses the changed beans.
        List<CircleHomeList.DatasBean.ReplyInfoBean> info = post(list, i).getReply_info();
        info.get(0).setMember_nick(null);
        info.get(1).setReply_replyname(null);
        // With the first reply's nickname cleared, the expected text still begins with wangxue.
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("wangxue：照片拍得真好", texts(reply).get(0));
        // The second reply, whose replied-to name is cleared, is bound into the view that already
        // shows the first reply: it must show the plain name：text form instead of the 回复 form and
        // must replace the earlier text.
        replies.getAdapter().getView(1, reply, replies);
        assertEquals("林小林：谢谢，下次一起去", texts(reply).get(0));
    }

    @Test
    public void emptyCommentIsRefused() {
        server.addCirclePost("13800000914", "no empty comment");
        MainActivity main = openCircle("13800000914");
        ListView list = feed(main);
        handle(list, "no empty comment").getContentView().findViewById(R.id.rl_evaluate).performClick();
        // Spaces and an emoji count as empty content, so the toast appears and the comment dialog
        // stays open.
        send("  \uD83D\uDE00 ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The detail screen refuses a blank comment with its own message, which differs from the
        // feed's.
        header(list).findViewById(R.id.iv_user_image).performClick();
        DetailCircleContentActivity detail = openDetail(nextStarted(main), "no empty comment");
        comment(detail, " ");
        assertEquals("请输入正确的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOwnPostFromTheFeed() {
        server.addCirclePost("13800000905", "delete me");
        ListView list = feed(openCircle("13800000905"));
        // Deleting asks for confirmation first; only the confirm button sends the delete, after
        // which the row is gone and a toast reports success.
        row(list, "delete me").findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除么", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> row(list, "delete me") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishSendsTextAndPicturesAndFeedShowsThePostFirst() throws Exception {
        MainActivity main = openCircle("13800000902");
        main.getCircleFragment().getView().findViewById(R.id.rl_right).performClick();
        Intent publishIntent = nextStarted(main);
        ToPublishActivity publish = start(ToPublishActivity.class, publishIntent);
        ((EditText) publish.findViewById(R.id.et_content)).setText("新的研学心得");
        // One gallery picture 40 wide and one camera photo 30 wide, so their widths later show the
        // order in which they were posted.
        pickPictures(publish, jpeg(40, 30));
        shoot(publish, openCamera(publish), 30, 40);
        // send hands the publish screen's result back to the feed, which is expected to reload
        // with the new post first.
        send(main, publish, publishIntent);
        ListView list = feed(main);
        waitFor(() -> "新的研学心得".equals(post(list, 0).getTheme_content()));
        GridView grid = row(list, "新的研学心得").findViewById(R.id.gv_content_image);
        // Tapping the second grid cell starts the image viewer with the post's image URLs, and the
        // widths read back show the gallery picture first and the camera photo second.
        grid.getAdapter().getView(1, null, grid).performClick();
        ArrayList<String> images = nextStarted(main).getStringArrayListExtra("images");
        assertEquals(40, ImageIO.read(new URL(images.get(0))).getWidth());
        assertEquals(30, ImageIO.read(new URL(images.get(1))).getWidth());
    }

    /** Slip: the reload after a publish kept the load-more page, appending it again. */
    @Test
    public void publishAfterLoadMoreReloadsFromTheFirstPage() throws Exception {
        // After a load-more the feed holds more than ten posts, so a count of exactly ten after
        // publishing shows the reload began again at the first page.
        for (int i = 0; i < 10; i++) {
            server.addCirclePost("13800000912", "filler " + i);
        }
        MainActivity main = openCircle("13800000912");
        ListView list = feed(main);
        footer(list).performClick();
        waitFor(() -> posts(list) > 10);
        publish(main, "发布在加载更多之后", jpeg(20, 20));
        waitFor(() -> "发布在加载更多之后".equals(post(list, 0).getTheme_content()));
        assertEquals(10, posts(list));
    }

    @Test
    public void publishRefusesMissingTextTooLongTextAndNoPicture() throws Exception {
        ToPublishActivity publish = start(ToPublishActivity.class, null);
        EditText text = publish.findViewById(R.id.et_content);
        // The checks run in order: empty text, then no picture, then text over 140 characters,
        // each with its own toast.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("再输入一点内容吧~", ShadowToast.getTextOfLatestToast());
        text.setText("只有文字");
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPictures(publish, jpeg(20, 20));
        // Builds a 141-character string by filling a 141-char array and replacing each '\0' with
        // one character.
        text.setText(new String(new char[141]).replace('\0', '字'));
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("发布内容最多为140字", ShadowToast.getTextOfLatestToast());
        // A refused publish leaves the screen open.
        assertFalse(publish.isFinishing());
    }

    /** Slip: the camera's file was forgotten when the screen was recreated while the camera ran. */
    @Test
    public void photoTakenWhileThePublishScreenWasRecreatedIsAdded() throws Exception {
        ActivityController<ToPublishActivity> publish = Robolectric.buildActivity(ToPublishActivity.class).setup();
        Intent camera = openCamera(publish.get());
        // The screen is recreated while the camera intent is out, and its result goes to the new
        // instance.
        publish.recreate();
        shoot(publish.get(), camera, 30, 40);
        // Two cells: the camera photo and the "+" cell.
        assertEquals(2, ((GridView) publish.get().findViewById(R.id.gv_pic)).getAdapter().getCount());
    }

    /** Slip: photos named in capitals (IMG_0001.JPG) counted as none, and the gallery showed no photos. */
    @Test
    public void galleryShowsPhotosNamedInCapitals() throws Exception {
        // The file name is in capitals, and MediaScanner lists this one photo for the gallery's
        // query.
        File photo = new File(Files.createTempDirectory("DCIM").toFile(), "IMG_0001.JPG");
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        MediaScanner.photos.clear();
        MediaScanner.photos.add(photo.getPath());
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ToPublishActivity publish = start(ToPublishActivity.class, null);
        GridView pics = publish.findViewById(R.id.gv_pic);
        // With no pictures picked, position 0 is the "+" cell, and tapping it opens the picker
        // dialog whose picture button opens the gallery.
        pics.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pic).performClick();
        GridView grid = start(PhotoGalleryActivity.class, nextStarted(publish)).findViewById(R.id.gv_pic);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
    }

    /** The gallery's ticks hold a picture's views once, and none once the gallery closes. */
    @Test
    public void galleryTicksKeepNoViewsOnceItCloses() throws Exception {
        MediaScanner.photos.clear();
        // Two photos, so the grid has children to tap.
        MediaScanner.photos.addAll(Arrays.asList(jpeg(20, 20).getPath(), jpeg(20, 20).getPath()));
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class,
                new Intent().putExtra("canSelectCount", 9)).setup();
        GridView grid = gallery.get().findViewById(R.id.gv_pic);
        waitFor(() -> grid.getChildCount() > 0);
        View tick = grid.getChildAt(0).findViewById(R.id.item_select);
        // Three taps on one tick select, unselect and select again, leaving exactly one selection.
        tick.performClick();
        tick.performClick();
        tick.performClick();
        assertEquals(1, PhotoGalleryAdapter.mSelected.size());
        gallery.get().findViewById(R.id.rl_back).performClick();
        gallery.pause().stop().destroy();
        // The selection is held in static lists on the adapter, so after the gallery closes and is
        // destroyed both must be empty, or the next gallery would start with them.
        assertTrue(PhotoGalleryAdapter.mSelected.isEmpty() && PhotoGalleryAdapter.mSelectedImageView.isEmpty());
    }

    @Test
    public void bigImagePagesThroughThePicturesAndATapCloses() {
        MainActivity main = openCircle(null);
        GridView grid = rowLoadingMore(feed(main), SEED_GRID_POST).findViewById(R.id.gv_content_image);
        // Opening from the second picture starts the viewer on it, so the counter reads 2/2.
        grid.getAdapter().getView(1, null, grid).performClick();
        BigImageActivity big = start(BigImageActivity.class, nextStarted(main));
        TextView number = big.findViewById(R.id.tv_number);
        assertEquals("2/2", number.getText().toString());
        ViewPager pager = big.findViewById(R.id.vp_big_image);
        pager.setCurrentItem(0);
        // idle lets the pager's page change run before the counter is read again.
        idle();
        assertEquals("1/2", number.getText().toString());
        // A tap on a page finishes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void ownPostsOpenTheDetailWhichDeletesThePost() {
        server.addCirclePost("13800000907", "my own post");
        MainActivity main = openCircle("13800000907");
        // The avatar in the feed's header opens the member's own posts with an empty member_id,
        // the same extra myPosts builds.
        header(feed(main)).findViewById(R.id.iv_user_image).performClick();
        Intent mine = nextStarted(main);
        assertEquals("", mine.getStringExtra("member_id"));
        DetailCircleContentActivity detail = openDetail(mine, "my own post");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete).getVisibility());
        detail.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The feed is expected to drop the deleted post only after MainActivity is paused and
        // resumed.
        mainController.pause().resume();
        waitFor(() -> row(feed(main), "my own post") == null);
    }

    /** Slip: a failed load-more left the footer loading and the page raised, so the next page never came. */
    @Test
    public void myPostsLoadTheNextPageAfterAFailedLoadMore() {
        // Eleven posts: a first page of ten and one more, so after the failed and retried
        // load-more the count must be exactly 11.
        for (int i = 0; i < 11; i++) {
            server.addCirclePost("13800000920", "mine " + i);
        }
        login("13800000920");
        ListView list = start(MyPublishActivity.class, myPosts()).findViewById(R.id.listview);
        assertEquals(10, posts(list));
        loadMoreAfterAFailure(list);
        waitFor(() -> posts(list) == 11);
    }

    /** Slip: a comment the server never got went unreported, and a detail that failed to load crashed on send. */
    @Test
    public void postDetailReportsAFailedCommentAndKeepsOneItCannotSend() {
        server.addCirclePost("13800000919", "offline detail");
        login("13800000919");
        // The detail is loaded while online, before the network is cut.
        DetailCircleContentActivity detail = openDetail(myPosts(), "offline detail");
        offline(() -> {
            comment(detail, "发不出去");
            toastIs("网络连接失败");
            // A second detail started from the same intent while offline never gets its content;
            // the unsent comment must stay in the box, and tapping the handle must show no popup.
            DetailCircleContentActivity unloaded = start(DetailCircleContentActivity.class, detail.getIntent());
            comment(unloaded, "没有详情");
            assertEquals("没有详情", text(unloaded, R.id.et_evaluate_content));
            unloaded.findViewById(R.id.rl_handle).performClick();
            assertFalse(latestPopup() != null && latestPopup().isShowing());
        });
    }

    /** A member's post without pictures, bound to a row that showed one with pictures, shows none. */
    @Test
    public void memberPostWithoutPicturesShowsNoneInAReusedRow() {
        server.addCirclePost("13900000001", "只有文字的心得");
        // Lists the posts of member "1"; the text-only post added above is expected at position 0.
        ListView list = start(MyPublishActivity.class, new Intent().putExtra("member_id", "1")).findViewById(R.id.listview);
        ListAdapter posts = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Binding position 1 into a new view gives a row that shows pictures.
        View row = posts.getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_1).getVisibility());
        // Rebinding that same view to the text-only post must hide both the first picture and the
        // picture row, not keep them from the earlier post.
        posts.getView(0, row, list);
        assertEquals("只有文字的心得", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_pic).getVisibility());
    }

    @Test
    public void anotherMembersPostDetailLikesCommentsAndReplies() {
        // The post belongs to member 0918 while 0908 is logged in, so the detail offers no delete.
        server.addCirclePost("13800000918", "someone else's post");
        MainActivity main = openCircle("13800000908");
        ListView list = feed(main);
        row(list, "someone else's post").findViewById(R.id.iv_user_image).performClick();
        DetailCircleContentActivity detail = openDetail(nextStarted(main), "someone else's post");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_delete).getVisibility());

        // A like from the detail's popup adds the member to the likers grid, counted as one cell.
        detail.findViewById(R.id.rl_handle).performClick();
        latestPopup().getContentView().findViewById(R.id.rl_praise).performClick();
        GridView likers = detail.findViewById(R.id.gv_collection_image);
        waitFor(() -> likers.getAdapter() != null && likers.getAdapter().getCount() == 1);

        // The emoji is filtered out of what is sent.
        comment(detail, "很棒\uD83D\uDE00");
        waitFor(() -> replies(detail).size() == 1);
        assertEquals("很棒", replies(detail).get(0));
        ((ListView) detail.findViewById(R.id.listview)).getChildAt(0).performClick();
        comment(detail, "同意");
        waitFor(() -> replies(detail).contains("回复学员0908：同意"));
        // The comment after a reply is a plain comment again.
        comment(detail, "第三条");
        waitFor(() -> replies(detail).size() == 3);
        assertEquals("第三条", replies(detail).get(2));
    }

    @Test
    public void messagesOpenWithTitleAndEmptyList() {
        MainActivity main = openCircle("13800000911");
        // The header's message entry opens a screen titled 消息 whose list is empty for this member.
        header(feed(main)).findViewById(R.id.ll_message).performClick();
        MyMessageActivity messages = start(MyMessageActivity.class, nextStarted(main));
        assertEquals("消息", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((ListView) messages.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void loggedOutActionsGoToLogin() {
        MainActivity main = openCircle(null);
        ListView list = feed(main);
        // Each of these four controls, tapped while logged out, must start LoginActivity and
        // nothing else.
        View[] gated = {main.getCircleFragment().getView().findViewById(R.id.rl_right),
                header(list).findViewById(R.id.iv_user_image), header(list).findViewById(R.id.ll_message),
                row(list, post(list, 0).getTheme_content()).findViewById(R.id.rl_handle)};
        for (View v : gated) {
            v.performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    // ---------------------------------------------------------------- helpers

    private ActivityController<MainActivity> mainController;

    /**
     * Logs in only when a phone is given; a null phone keeps whatever login is already set.
     */
    private MainActivity openCircle(String phone) {
        if (phone != null) {
            login(phone);
        }
        // Each call builds a new MainActivity and replaces mainController, so a later pause or
        // resume acts on the most recent one.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.rl_circle).performClick();
        // The wait also needs at least one post on the first page, so the feed must not be empty.
        waitFor(() -> main.getCircleFragment() != null && main.getCircleFragment().getView() != null
                && posts(feed(main)) > 0);
        return main;
    }

    private static ListView feed(MainActivity main) {
        return main.getCircleFragment().getView().findViewById(R.id.listview);
    }

    /**
     * Counts the wrapped adapter's items, leaving out the header and footer views, and gives 0
     * before the adapter is set.
     */
    private static int posts(ListView list) {
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : ((HeaderViewListAdapter) a).getWrappedAdapter().getCount();
    }

    private static CircleHomeList.DatasBean post(ListView list, int i) {
        // The index is into the wrapped adapter, not a list position, so headers are not counted.
        return (CircleHomeList.DatasBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    /** The shown row of the post with this text (scrolled to), or null when it is not in the list. */
    private static View row(ListView list, String content) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < posts(list); i++) {
            if (content.equals(post(list, i).getTheme_content())) {
                // List positions count the header views too: with two headers, post 0 sits at list
                // position 2.
                final int position = i + a.getHeadersCount();
                final View[] found = new View[1];
                waitFor(() -> {
                    // setSelection scrolls the row into view, and the child index is its position
                    // minus the first visible one; the text is checked again because layout may
                    // not have caught up, and waitFor repeats until it does.
                    list.setSelection(position);
                    found[0] = list.getChildAt(position - list.getFirstVisiblePosition());
                    return found[0] != null && content.equals(((TextView) found[0].findViewById(R.id.tv_content)).getText().toString());
                });
                return found[0];
            }
        }
        return null;
    }

    /** Taps the list's "more" footer until the post shows. */
    private static View rowLoadingMore(ListView list, String content) {
        // Up to ten footer taps, each waiting for the count to grow; fail throws, so the final
        // return is never reached.
        for (int tries = 0; tries < 10; tries++) {
            View row = row(list, content);
            if (row != null) {
                return row;
            }
            int before = posts(list);
            footer(list).performClick();
            waitFor(() -> posts(list) > before);
        }
        fail("no row " + content);
        return null;
    }

    /** The list header holding the avatar and the message entry. */
    private static View header(ListView list) {
        // The avatar and message entry sit in the second header, at adapter position 1.
        return ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list);
    }

    private static View footer(ListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the last adapter item, and its content view is the part that takes the
        // tap.
        return a.getView(a.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content);
    }

    private static PopupWindow handle(ListView list, String content) {
        row(list, content).findViewById(R.id.rl_handle).performClick();
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        // The popup is read from the application's shadow, as the one most recently shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the open comment dialog and sends. */
    private static void send(String text) {
        // Acts on whatever dialog opened last, so the comment dialog must be the newest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_evaluate_content)).setText(text);
        dialog.findViewById(R.id.btn_send).performClick();
    }

    /** From the member's posts (MyPublishActivity) opens the row with this text. */
    private static DetailCircleContentActivity openDetail(Intent myPublish, String content) {
        // Only an intent for MyPublishActivity is accepted, as the row is looked up in that
        // screen's list.
        assertEquals(MyPublishActivity.class.getName(), myPublish.getComponent().getClassName());
        MyPublishActivity mine = start(MyPublishActivity.class, myPublish);
        ListView list = mine.findViewById(R.id.listview);
        View[] row = new View[1];
        waitFor(() -> {
            // Scans the visible children on each try; when more than one matches, the last one
            // wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
                if (text != null && content.equals(text.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        DetailCircleContentActivity detail = start(DetailCircleContentActivity.class, nextStarted(mine));
        // Returns only once the detail shows the post's text, so its data has loaded.
        waitFor(() -> content.equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()));
        return detail;
    }

    private static void comment(DetailCircleContentActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.et_evaluate_content)).setText(text);
        // Only sets the text and taps send; callers check the outcome themselves.
        detail.findViewById(R.id.btn_send).performClick();
    }

    /** The reply texts shown on the detail. */
    private static List<String> replies(DetailCircleContentActivity detail) {
        ListView list = detail.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        // A hidden list counts as no replies, and only rows currently laid out are read.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }

    /** Opens the publish screen from the feed and publishes the text with the pictures. */
    private static void publish(MainActivity main, String text, File... pictures) {
        // The feed's top-right control opens the publish screen.
        main.getCircleFragment().getView().findViewById(R.id.rl_right).performClick();
        Intent intent = nextStarted(main);
        ToPublishActivity publish = start(ToPublishActivity.class, intent);
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        pickPictures(publish, pictures);
        send(main, publish, intent);
    }

    /** Taps publish, waits for the upload and hands the screen's result back to the feed. */
    private static void send(MainActivity main, ToPublishActivity publish, Intent publishIntent) {
        publish.findViewById(R.id.tv_publish).performClick();
        // The upload ends when the screen finishes, and a success toast and result code 1 are
        // required.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(publish).getResultCode());
        // Hands the result back through the same intent that started the screen, which is how the
        // feed learns of the new post.
        shadowOf(main).receiveResult(publishIntent, 1, shadowOf(publish).getResultIntent());
    }

    /** The intent by which the feed opens the user's own posts. */
    private static Intent myPosts() {
        // An empty member_id stands for the logged-in member's own posts, as the feed's header
        // sends it.
        return new Intent(RuntimeEnvironment.getApplication(), MyPublishActivity.class).putExtra("member_id", "");
    }

    /** Taps the "+" cell, picks the camera and grants it; the camera's intent. */
    private static Intent openCamera(ToPublishActivity publish) {
        GridView grid = publish.findViewById(R.id.gv_pic);
        // The last cell is the "+" cell, which opens the picker dialog.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // The provider is registered before the camera is picked.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        // The grant is passed straight to onRequestPermissionsResult, and the camera intent is
        // expected only after it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(publish).getLastRequestedPermission().requestedPermissions[0]);
        publish.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = nextStarted(publish);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    /** Writes the photo the camera takes and hands its result to the screen. */
    private static void shoot(ToPublishActivity publish, Intent camera, int w, int h) throws Exception {
        // The photo goes to the path the screen put in EXTRA_OUTPUT, and its folder is made first
        // because it may not exist yet.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data, since the photo is read from the file.
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Taps the "+" cell, picks the gallery and returns the given files as its result. */
    private static void pickPictures(ToPublishActivity publish, File... files) {
        GridView grid = publish.findViewById(R.id.gv_pic);
        // The "+" cell is always last, whatever number of pictures are already picked.
        int plus = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, plus, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pic).performClick();
        Intent gallery = nextStarted(publish);
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        // The picked paths go back under the "Images" key, as absolute paths.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("Images", paths));
    }

    /**
     * The device's media scanner, which the platform asks to turn the camera's file:// output into a media URI,
     * and its image store, which lists the photos put in {@code photos}.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static and shared by all tests in the JVM, so each test that uses it clears it before
         * adding photos.
         */
        static final List<String> photos = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI, projection, selection and order, and returns every listed photo
            // with ids 1, 2, … taken from the row count before each add.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (String path : photos) {
                cursor.addRow(new Object[]{cursor.getCount() + 1, path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not stored: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

}
