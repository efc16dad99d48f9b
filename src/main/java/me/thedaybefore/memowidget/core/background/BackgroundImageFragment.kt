/*
 * Builds a background picker that shows local device images in a horizontal two-row grid and
 * stacks one section per configured collection below it: storage listings, Unsplash photo lists
 * and search keyword rows. onBindLayout reads the arguments set by newInstance and wires the local
 * grid, and onBindData rebuilds every collection section from BackgroundRepository. The sections
 * load asynchronously, start hidden, and appear only once their data arrives while the fragment is
 * still added. Clicks go to the host activity's BackgroundSelectionListener or start a search via
 * SearchHelper with the stored file name and crop settings. Local images arrive through
 * ImageSelectionCallback after media permissions are granted.
 */
package me.thedaybefore.memowidget.core.background

import analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.UnsplashApi
import com.isseiaoki.simplecropview.CropImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import loader.LocalImageLoadTask
import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.config.BackgroundCollectionItem
import me.thedaybefore.memowidget.core.config.SearchKeywordItem
import me.thedaybefore.memowidget.core.data.BackgroundImageItem
import me.thedaybefore.memowidget.core.data.BackgroundStorageItem
import me.thedaybefore.memowidget.core.data.UnsplashItem
import permission.PermissionHelper
import repository.BackgroundRepository
import resources.LayoutIds
import resources.ViewIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.StorageHelper
import util.AppLog
import util.FeatureUtil
import util.SearchHelper
import util.WebUtil

/**
 * Fragment for selecting background images from different sources:
 * - Local images
 * - Storage collections
 * - Unsplash collections
 * - Keyword search
 */
class BackgroundImageFragment : BaseFragment() {
    
    // Core data
    internal val imageUris: MutableList<Uri> = ArrayList()
    /**
     * Created in onBindLayout over imageUris. ImageSelectionCallback dereferences it with !!, so
     * it must exist before the local load task reports back.
     */
    internal var imageAdapter: LocalImageAdapter? = null
    
    // UI Components
    private var recyclerView: RecyclerView? = null
    private var containerLayout: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    /**
     * With RecyclerView.HORIZONTAL, a span count of 2 lays the local images out in two rows that
     * scroll sideways.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    
    // Data collections
    private val imageAdapters = ArrayList<SearchResultAdapter>()
    /**
     * One entry per storage or Unsplash section added. onBindData clears these lists together with
     * the container views, so rebinding does not keep adapters of removed sections.
     */
    private val recyclerViews = ArrayList<RecyclerView>()
    private val itemAdapters = ArrayList<StorageImageAdapter>()
    /**
     * Null when BackgroundRepository.getInstance returns null, in which case no collection
     * sections are built.
     */
    private var collections: List<BackgroundCollectionItem>? = null
    
    // Configuration
    private var cropMode: Int = CropImageView.CropMode.FIT_IMAGE.id
    /**
     * Overwritten in onBindLayout from "cropCustomX" and "cropCustomY", and forwarded unchanged to
     * every SearchHelper.startSearch call.
     */
    private var cropX: Int = 0
    private var cropY: Int = 0
    /**
     * Read from "show_content_type". Only the value "first" changes behaviour, through
     * isFirstContentType.
     */
    private var contentType = "background"
    /**
     * May stay null when no arguments are set, and is then passed to searches as null.
     */
    private var storeFileName: String? = null
    
    // External dependencies
    private var listener2: BackgroundSelectionListener? = null
    /**
     * Set in onBindLayout and used by onBindData's analytics event, so the event is built with
     * null if onBindData ran first.
     */
    private var storeManager: AnalyticsManager? = null
    
    override fun getLayoutResId(): Int = LayoutIds.fragmentBackgroundImage

    companion object {
        /**
         * Creates a new instance of BackgroundImageFragment
         * @param fragmentTag Content type to show
         * @param storeFileName File name for image storage
         * @param cropMode Crop mode for image processing
         * @param cropX Custom crop X value
         * @param cropY Custom crop Y value
         * @return Configured BackgroundImageFragment instance
         */
        fun newInstance(
            fragmentTag: String,
            storeFileName: String,
            cropMode: Int,
            cropX: Int,
            cropY: Int
        ): BackgroundImageFragment {
            // These bundle keys must match the ones onBindLayout reads. A mismatch silently falls
            // back to that method's defaults.
            val fragment = BackgroundImageFragment()
            val args = Bundle().apply {
                putString("storeFileName", storeFileName)
                putString("show_content_type", fragmentTag)
                putInt("cropMode", cropMode)
                putInt("cropCustomX", cropX)
                putInt("cropCustomY", cropY)
            }
            fragment.arguments = args
            return fragment
        }
    }
    
    /**
     * Listener interface for background selection events
     */
    interface BackgroundSelectionListener {
        /** Called when an image item is clicked */
        fun onItemClick(position: Int, url: Uri)
        
        /** Called when a URL item is clicked */
        fun onItemUrlClick(position: Int, type: Int, url: String?, thumbnail: String?, price: Int)
        
        /** Called when a profile item is clicked */
        fun onItemProfileClick(position: Int, profileUrl: String?)
        
        /** Called when picker should be launched */
        fun onPickerCall()
    }
    
    // Search keyword click listener
    private val searchKeywordListener = object : SearchKeywordFragment.OnItemClickListener2 {
        // A null keyword item passes a null keyword to SearchHelper, unlike the section header,
        // which passes an empty string.
        override fun onItemClick(position: Int, searchKeywordItem: SearchKeywordItem?) {
            val activity = requireActivity()
            SearchHelper.startSearch(activity, searchKeywordItem?.keyword, storeFileName, cropMode, cropX, cropY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The listener is only set when the host activity implements BackgroundSelectionListener.
     * Otherwise it stays null and every adapter receives null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is BackgroundSelectionListener -> {
                listener2 = context
            }
        }
    }
    
    /**
     * The permission request and the collection loads run asynchronously. This method only starts
     * them and builds the empty section views. Sections are appended in the order the repository
     * returns them, and items with types other than "storage", "search" or "unsplash" are ignored.
     */
    override fun onBindData() {
        try {
            showProgressLoading()
            requestStoragePermission()
            
            // Analytics logging
            AnalyticsManager.Builder(storeManager).withDefaults()
                .logEvent("backgroundPhoto", null)
                .send()
            
            // Reset UI elements
            containerLayout?.removeAllViews()
            // Clearing first keeps a repeated bind from stacking duplicate sections under the old
            // ones.
            recyclerViews.clear()
            imageAdapters.clear()
            itemAdapters.clear()
            
            // Load background collections
            collections = BackgroundRepository
                .getInstance(requireContext())
                ?.getBackgroundCollections()
            
            // Add collection sections based on type
            collections?.forEach { item ->
                when (item.type) {
                    "storage" -> addStorageSection(item)
                    "search" -> addSearchSection(item)
                    "unsplash" -> addUnsplashSection(item)
                }
            }
            // Hides the indicator once setup finishes, without waiting for any section's network
            // load to complete.
            hideProgressLoading()
        } catch (e: Exception) {
            // Any exception during setup also lands here, for example containerLayout!! in a
            // section builder when the container view was not found. Sections added before the
            // failure stay on screen.
            hideProgressLoading()
            e.printStackTrace()
            handleLoadError()
        }
    }
    
    /**
     * Must run before the local images arrive, because ImageSelectionCallback uses imageAdapter
     * and imageUris set up here.
     */
    override fun onBindLayout(view: View) {
        // Initialize analytics manager
        storeManager = AnalyticsManager.getInstance(requireContext())
        
        // Parse arguments
        arguments?.let { args ->
            storeFileName = args.getString("storeFileName")
            cropMode = args.getInt("cropMode", CropImageView.CropMode.FIT_IMAGE.id)
            // These defaults apply only when the key is missing from the arguments. Values from
            // newInstance always override them.
            cropX = args.getInt("cropCustomX", 654)
            cropY = args.getInt("cropCustomY", 152)
            contentType = args.getString("show_content_type", "background")
        }
        
        // Initialize UI components
        recyclerView = view.findViewById(ViewIds.recyclerViewLocal)
        containerLayout = view.findViewById(ViewIds.layoutContainer)
        progressBar = view.findViewById(ViewIds.progressLoading)
        
        // Setup grid layout
        gridLayoutManager = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)
        
        // Initialize image adapter
        imageAdapter = LocalImageAdapter(
            requireContext(),
            imageUris,
            listener2
        )
        
        // The adapter starts with whatever imageUris holds, which is empty until the
        // permission-gated load fills it.
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = imageAdapter
        
        // The !! cannot fail here because the adapter was assigned just above.
        imageAdapter!!.notifyDataSetChanged()
    }
    
    /**
     * Shows progress loading indicator
     */
    private fun showProgressLoading() {
        progressBar?.visibility = View.VISIBLE
    }
    
    /**
     * Hides progress loading indicator
     */
    private fun hideProgressLoading() {
        progressBar?.visibility = View.GONE
    }
    
    private fun handleLoadError() {
    }
    
    /**
     * Requests permissions and loads local images
     */
    private fun requestStoragePermission() {
        // Dexter reports the result asynchronously through the listener. If any media permission
        // is denied, the local grid simply stays empty.
        Dexter.withContext(activity)
            .withPermissions(PermissionHelper.mediaPermissions())
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        // The load runs on the shared thread-pool executor, and its result returns
                        // through ImageSelectionCallback. That callback ignores results once the
                        // fragment is no longer added.
                        LocalImageLoadTask(context, 20, ImageSelectionCallback(this@BackgroundImageFragment))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
                
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>, 
                    token: PermissionToken
                ) {
                    // Continuing lets the system permission dialog proceed, without showing any
                    // custom rationale first.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }
    
    /**
     * Adds a search keywords section
     */
    private fun addSearchSection(item: BackgroundCollectionItem) {
        // When the search feature is off, the whole section, including its header, is left out.
        if (!FeatureUtil.isSearchEnabled()) return
        
        val item_header = layoutInflater.inflate(LayoutIds.searchSection, null)
        val subjectText = item_header.findViewById<TextView>(ViewIds.textViewTitle)
        subjectText.text = item.title?.string
        
        // Tapping the header starts an empty-keyword search and also notifies the base fragment's
        // listener.
        item_header.setOnClickListener { openSearch(this, it) }
        
        // Create search keywords
        val search_items = ArrayList<SearchKeywordItem>()
        // Each keyword becomes an item holding only its title string. A null keyword list leaves
        // the row empty, though the section is still shown.
        item.keywords?.map { data ->
            SearchKeywordItem(data.title?.string)
        }?.let { search_items.addAll(it) }
        
        val rv = item_header.findViewById<RecyclerView>(ViewIds.recyclerViewKeyword)
        val search_adapter = SearchKeywordAdapter(
            requireContext(),
            search_items,
            LayoutIds.keywordItem,
            searchKeywordListener,
            0
        )
        
        rv.apply {
            adapter = search_adapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        
        containerLayout?.addView(item_header)
        search_adapter.notifyDataSetChanged()
    }
    
    /**
     * Adds a storage collection section
     */
    private fun addStorageSection(item: BackgroundCollectionItem) {
        // Skip pattern collections for first content type
        if (isFirstContentType() && item.url?.contains("patterns") == true) {
            // When contentType is "first", storage collections whose url contains "patterns" are
            // skipped. A null url compares null == true, which is false, so that collection is
            // kept.
            return
        }
        
        val storageItems = ArrayList<BackgroundStorageItem>()
        // Inflated with a null parent and then added to containerLayout below, so the root's
        // layout params come from that addView call.
        val item_header = layoutInflater.inflate(LayoutIds.collectionSection, null)
        val rv = item_header.findViewById<RecyclerView>(ViewIds.recyclerViewSection)
        
        val subjectText = item_header.findViewById<TextView>(ViewIds.textViewTitle)
        subjectText.text = item.title?.string
        
        val iconCrown = item_header.findViewById<ImageView>(ViewIds.imageViewPremium)
        
        // The adapter holds the storageItems list, which the listing callback fills later. A null
        // price is treated as 0, meaning free.
        val storage_adapter = StorageImageAdapter(
            requireContext(),
            LayoutIds.backgroundItem,
            storageItems,
            10002,
            listener2,
            item.price ?: 0
        )
        
        rv.apply {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)
            adapter = storage_adapter
        }
        
        recyclerViews.add(rv)
        itemAdapters.add(storage_adapter)
        containerLayout!!.addView(item_header)
        // The section stays hidden until the storage listing succeeds. Only a success listener is
        // attached, so a failed or null-url listing leaves it hidden.
        item_header.visibility = View.GONE
        
        // Show premium indicator if needed
        if ((item.price ?: 0) > 0) {
            // For example, a price of 300 shows the crown, while a price of 0 or null leaves it in
            // its layout default.
            iconCrown.visibility = View.VISIBLE
        }
        
        // Load storage items
        item.url?.let { url ->
            StorageHelper.getInstance().listAll(url).addOnSuccessListener { callbackItem ->
                if (!isAdded) return@addOnSuccessListener
                
                // The isAdded check above stops late results from touching views after the
                // fragment has been removed. Each listed reference becomes one
                // BackgroundStorageItem.
                item_header.visibility = View.VISIBLE
                storageItems.addAll(
                    callbackItem.items.map {
                        BackgroundStorageItem(it)
                    }
                )
                storage_adapter.notifyDataSetChanged()
            }
        }
    }
    
    /**
     * Adds an Unsplash images section
     */
    private fun addUnsplashSection(item: BackgroundCollectionItem) {
        // Filled by the Unsplash callback and shown through external_adapter once the response
        // arrives.
        val externalImages = ArrayList<BackgroundImageItem>()
        val item_header = layoutInflater.inflate(LayoutIds.collectionSection, null)
        val rv = item_header.findViewById<RecyclerView>(ViewIds.recyclerViewSection)
        
        val subjectText = item_header.findViewById<TextView>(ViewIds.textViewTitle)
        subjectText.text = item.title?.string
        
        val callLink = item_header.findViewById<TextView>(ViewIds.textViewLink)
        val iconCrown = item_header.findViewById<ImageView>(ViewIds.imageViewPremium)
        // Unsplash sections show an extra link that opens the Unsplash site, which storage
        // sections do not.
        callLink.visibility = View.VISIBLE
        callLink.setOnClickListener { openUnsplashSite(this, it) }
        
        val external_adapter = SearchResultAdapter(
            requireContext(),
            LayoutIds.backgroundItem,
            externalImages,
            10001,
            listener2,
            item.price ?: 0
        )
        
        rv.apply {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)
            adapter = external_adapter
        }
        
        recyclerViews.add(rv)
        imageAdapters.add(external_adapter)
        containerLayout!!.addView(item_header)
        // Hidden until a successful response arrives, so an empty or failed collection takes no
        // space.
        item_header.visibility = View.GONE
        
        // Show premium indicator if needed
        if ((item.price ?: 0) > 0) {
            iconCrown.visibility = View.VISIBLE
        }
        
        // Load Unsplash images
        UnsplashApi.loadPhotos(
            activity,
            item.url,
            object : Callback<ArrayList<UnsplashItem>> {
                override fun onResponse(call: Call<ArrayList<UnsplashItem>>, response: Response<ArrayList<UnsplashItem>>) {
                    AppLog.log("TAG", ":::response.isSuccessful()" + response.isSuccessful())
                    
                    // The Retrofit callback can fire after the fragment is detached, so view
                    // updates are skipped when it is no longer added.
                    if (!isAdded) return
                    
                    // A non-successful HTTP response only logs and leaves the section hidden.
                    if (response.isSuccessful()) {
                        item_header.visibility = View.VISIBLE
                        
                        response.body()!!.forEach { photo ->
                            externalImages.add(photo.toBackgroundImageItem())
                        }
                        external_adapter.notifyDataSetChanged()
                    } else {
                        AppLog.log("TAG", "response.isSuccessful()" + response.isSuccessful())
                    }
                }

                // Network or parsing failures keep the section hidden, mirroring its initial
                // state.
                override fun onFailure(call: Call<ArrayList<UnsplashItem>>, t: Throwable) {
                    if (!isAdded) return
                    item_header.visibility = View.GONE
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }
    
    /**
     * Checks if current content should be treated as first content
     */
    fun isFirstContentType(): Boolean {
        // Compared exactly against "first", so any other value, including the default
        // "background", returns false.
        return contentType == "first"
    }
    
    /**
     * Opens the Unsplash website
     */
    private fun openUnsplashSite(fragment: BackgroundImageFragment, view: View) {
        // Uses the fragment's activity, which may be null if the fragment is detached when the
        // click arrives.
        WebUtil.openUrl(fragment.activity, "https://unsplash.com/")
    }
    
    /**
     * Opens search with current configuration
     */
    private fun openSearch(fragment: BackgroundImageFragment, view: View) {
        // requireActivity throws if the fragment is no longer attached, before either the search
        // or the notification runs.
        val activity = fragment.requireActivity()
        SearchHelper.startSearch(
            activity,
            "",
            fragment.storeFileName,
            fragment.cropMode,
            fragment.cropX,
            fragment.cropY
        )
        // Runs after the search has started, telling the base fragment's listener with the
        // "ACTION_KEY_CALL_SEARCH" action and no payload.
        fragment.listener.onFragmentInteraction("ACTION_KEY_CALL_SEARCH", null)
    }
}
