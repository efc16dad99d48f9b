/*
 * Full-screen pager that shows images passed in the launching intent and lets the user request
 * deletion of the visible one. onBindData reads path, storage-path and signature arrays plus a
 * start position from the extras, and builds an ImagePagerAdapter from them. It expects
 * onBindLayout to have already set viewPager and pageCounter. The page-change listener keeps
 * currentPosition and the counter in step with the visible page. Confirming delete removes nothing
 * here: it returns RESULT_OK with the position and file to the caller, then closes with a custom
 * transition.
 */
package me.thedaybefore.memowidget.core.image;

import materialdialogs.DialogAction;
import materialdialogs.MaterialDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import res.AppAnimations;
import res.AppDrawables;
import res.LayoutIds;
import res.MenuIds;
import res.StringIds;
import res.ViewIds;

import me.thedaybefore.memowidget.core.BaseFragment;
import me.thedaybefore.memowidget.core.activities.BaseActivity;
import me.thedaybefore.memowidget.core.widget.SwipeControlViewpager;

public class ImageViewerActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    /**
     * Built in onBindData; updatePageCounter reads its page count.
     */
    ImagePagerAdapter pagerAdapter;
    SwipeControlViewpager viewPager;
    TextView pageCounter;
    /**
     * Either array may be null; when both exist, the storage path is the one reported for
     * deletion.
     */
    private String[] imagePaths = null;
    private String[] storagePaths = null;
    private String[] imageSignatures = null;
    /**
     * Taken from the "position" extra, defaulting to 0, and applied once after layout.
     */
    private int startPosition = 0;
    /**
     * Zero-based index of the visible page, updated by pageChangeListener and used for both the
     * counter and the delete result.
     */
    private int currentPosition = 0;
    private Toolbar toolbar;


    private void showDeleteConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title(StringIds.dialogTitle)
                .positiveText(StringIds.positiveButtonText)
                .negativeText(StringIds.negativeButtonText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("isDeleteImage", true);
                        intent.putExtra("deletePostion", currentPosition);
                        // Prefers storagePaths over imagePaths. For example, with both arrays
                        // present and currentPosition 2, deleteFile is storagePaths[2]; with
                        // neither array, it is null.
                        String deleteFile = imagePaths != null ? imagePaths[currentPosition] : null;
                        deleteFile = storagePaths != null ? storagePaths[currentPosition] : deleteFile;
                        intent.putExtra("deleteFile", deleteFile);
                        // The caller gets isDeleteImage, deletePostion and deleteFile in the
                        // result and must carry out the deletion itself.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the custom animation replaces the default transition on
        // every close, the delete path included.
        overridePendingTransition(AppAnimations.enterAnim, AppAnimations.exitAnim);
    }

    @Override
    protected void onBindData() {
        if(getIntent().getExtras()!=null){
            Intent it = getIntent();

            imagePaths = (String[]) it.getStringArrayExtra("imagePathArray");
            storagePaths = (String[]) it.getStringArrayExtra("storagePathArray");
            startPosition = it.getIntExtra("position",0);

            // Overwrites imageSignatures only when the extra is present; otherwise it stays null.
            if(it.getStringArrayExtra("imageSignatureArray")!=null) {
                imageSignatures = (String[]) it.getStringArrayExtra("imageSignatureArray");
            }

            // Arrays.asList gives fixed-size list views over the arrays; a null array becomes a
            // null list.
            List<String> imageList = imagePaths != null? Arrays.asList(imagePaths):null;
            List<String> storageSrcList = storagePaths != null? Arrays.asList(storagePaths):null;
            List<String> signatureList = imageSignatures != null? Arrays.asList(imageSignatures):null;

            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), this, imageList, storageSrcList, signatureList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Keeps up to three pages on each side of the current one alive, so nearby images are
            // not recreated while swiping.
            viewPager.setOffscreenPageLimit(3);
        }

        // Shows position 1 at first, until the posted jump below selects another page and
        // onPageSelected refreshes the counter.
        updatePageCounter();

        // Posted to the view's queue so the jump runs after the pager has been laid out; false
        // skips the scroll animation.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(startPosition,false);
            }
        });
    }

    @Override
    protected void onBindLayout() {
        viewPager = (SwipeControlViewpager) findViewById(ViewIds.viewPager);
        pageCounter = (TextView) findViewById(ViewIds.pageCounter);
        setToolbar();
        setLightModeStatusBar();
    }

    @Override
    protected int onContentLayoutId() {
        return LayoutIds.imageViewer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.imageViewerMenu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onFragmentInteraction(String action, Bundle bundle) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in setToolbar reports android.R.id.home and behaves like back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == ViewIds.deleteItem) {
            showDeleteConfirmDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStartFragment(String action, Bundle bundle) {

    }

    protected void setToolbar() {

        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Layouts without a toolbar view skip action-bar setup entirely.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // With the title hidden, the bar shows only the up arrow and the menu items.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(AppDrawables.homeAsUpIndicator);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            currentPosition = position;
            updatePageCounter();
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    private void updatePageCounter() {
        int pageCount = pagerAdapter.getCount();
        // Shows a one-based position: currentPosition 0 with 5 pages renders as "1/5".
        pageCounter.setText((currentPosition + 1) + "/" + pageCount);
    }


    /**
     * Replaces every other system UI visibility flag on the decor view, leaving only the
     * light-status-bar flag set.
     */
    private void setLightModeStatusBar() {
        // 상태바 글씨 어둡게
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }
}
