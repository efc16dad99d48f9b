/*
 * Builds a background-picker screen with two parts: a horizontal grid of recent device images, and
 * below it a container holding one section per configured background collection. onBindLayout
 * reads the crop and content-type arguments and wires up the recent-images grid. onBindData then
 * clears the container and rebuilds it from ConfigStore, sending each collection by its type to an
 * Unsplash, search-keyword or storage builder. Unsplash and storage sections are added hidden and
 * are shown only once their async load succeeds and fills the list their adapter already holds.
 * newInstance writes the argument keys that onBindLayout reads back.
 */
package com.alvefen.memowidget.core.background

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.config.BackgroundCollectionItem
import com.alvefen.memowidget.core.config.SearchKeywordItem
import com.alvefen.memowidget.core.data.BackgroundApiItem
import com.alvefen.memowidget.core.data.BackgroundStorageItem
import com.google.firebase.storage.ListResult
import com.isseiaoki.simplecropview.CropImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsManager
import unnamed.ConfigStore
import unnamed.LocaleUtils
import unnamed.DebugLog
import unnamed.PermissionList
import unnamed.RecentImagesLoader
import unnamed.ResourceIds
import unnamed.StorageManager
import unnamed.StringUtils2
import unnamed.SupportMailUtil
import unnamed.UnsplashRequests
import unnamed.WidgetLayouts
import java.util.ArrayList

class BackgroundImageFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var container: LinearLayout? = null
    private var pb: ProgressBar? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Passed to BackgroundImageAdapter2 in onBindLayout. The permission callbacks later clear and
     * refill this same list in place, then call notifyDataSetChanged, so the grid shows the latest
     * recent images.
     */
    private val selectedUriList: MutableList<Uri> = ArrayList()
    private var adapter: BackgroundImageAdapter2? = null
    /**
     * Unsplash section adapters collected during onBindData. This list and storageAdapterList are
     * cleared at the start of every rebind, so they only hold the adapters of the current
     * sections.
     */
    private val adapterList = ArrayList<BackgroundImageAdapter>()
    private val storageAdapterList = ArrayList<BackgroundStorageAdapter>()
    /**
     * Stays null unless the host context implements OnBackgroundActionListener. When null, it is
     * still handed to every adapter.
     */
    private var actionListener: OnBackgroundActionListener? = null

    /**
     * Every section RecyclerView is recorded here so onDestroyView can detach its adapter.
     */
    private val recyclerViewArrayList = ArrayList<RecyclerView>()
    private var cropMode = CropImageView.CropMode.FIT_IMAGE.id
    private var storeFileName: String? = null
    /**
     * cropMarginX and cropMarginY stay 0 when the fragment has no arguments. When arguments exist
     * but lack the keys, onBindLayout uses its own defaults instead.
     */
    private var cropMarginX = 0
    private var cropMarginY = 0
    /**
     * Holds an AnalyticsManager, not a ConfigStore. It is set in onBindLayout and read by
     * onBindData, so onBindLayout must run first.
     */
    private var configStore: AnalyticsManager? = null
    private var contentType = "background"
    private var collectionItems: List<BackgroundCollectionItem>? = null


    /**
     * True only when the content type is exactly "first". In that case addStorageSection skips
     * collections whose url starts with "patterns".
     */
    val isFirstContentType: Boolean
        get() = contentType.contentEquals("first")

    interface OnBackgroundActionListener {
        fun onItemClick(position: Int, uri: Uri?)
        fun onItemUrlClick(position: Int, defaultIndex: Int, url: String?, title: String?, price: Int)
        fun onPickerCall()
        fun onItemProfileClick(position: Int, profileUrl: String?)
    }

    override fun getLayoutId(): Int {
        return WidgetLayouts.fragment_background_image
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBackgroundActionListener) {
            actionListener = context
        }
    }

    private fun showProgressLoading() {
        pb?.visibility = View.VISIBLE
    }

    private fun hideProgressLoading() {
        pb?.visibility = View.GONE
    }

    private fun handleBindError() {
    }

    /**
     * Shows the progress bar, then starts the permission check. The check finishes asynchronously
     * and fills the recent-images grid later. The method then sends an analytics event and
     * rebuilds every section. The bar is hidden as soon as the sections are added, before their
     * own loads finish. Any exception hides the bar and prints the stack trace, and sections added
     * before the failure stay on screen.
     */
    override fun onBindData() {
        try {
            showProgressLoading()
            requestStoragePermissions()

            val tracker = AnalyticsManager.Builder(configStore)
                .build()
            tracker.setEvent("backgroundPhoto", null).send()

            // Clearing views and lists first keeps a repeated bind from duplicating sections.
            container?.removeAllViews()
            recyclerViewArrayList.clear()
            adapterList.clear()
            storageAdapterList.clear()
            val config = ConfigStore.getInstance(requireContext())
            collectionItems = config?.getBackgroundCollections()
            // A null collection list produces no sections. An item whose type is not "unsplash",
            // "search" or "storage" is ignored.
            if (collectionItems != null) {
                for (item in collectionItems!!) {
                    when (item.type) {
                        "unsplash" -> addUnsplashSection(item)
                        "search" -> addSearchSection(item)
                        "storage" -> addStorageSection(item)
                    }
                }
            }
            hideProgressLoading()
        } catch (e: Exception) {
            hideProgressLoading()
            e.printStackTrace()
            handleBindError()
        }
    }


    /**
     * Argument values apply only when arguments is non-null. Example: newInstance(null, "a.png",
     * mode, x, y) stores a null content type, and getString with a default returns "background"
     * for that null value.
     */
    override fun onBindLayout(v: View) {
        configStore = AnalyticsManager.getInstance(requireContext())
        if (arguments != null) {
            storeFileName = requireArguments().getString("storeFileName")
            cropMode = requireArguments().getInt("cropMode", CropImageView.CropMode.FIT_IMAGE.id)
            cropMarginX = requireArguments().getInt(
                "cropCustomX",
                654
            )
            cropMarginY = requireArguments().getInt(
                "cropCustomY",
                152
            )
            contentType = requireArguments().getString("show_content_type", "background")
        }

        recyclerView = v.findViewById(ResourceIds.recyclerView_background)
        container = v.findViewById(ResourceIds.bg_adapter_container)
        pb = v.findViewById(ResourceIds.pb_background)
        // Two rows that scroll horizontally, so items fill columns of two.
        gridLayoutManager = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)

        // This adapter is required by the permission callbacks, which dereference it with !!, so
        // it must exist before those callbacks fire.
        adapter =
            BackgroundImageAdapter2(requireContext(), selectedUriList, actionListener)

        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Detaching the adapters means no RecyclerView, neither the main grid nor any section, keeps
     * its adapter after the view is torn down.
     */
    override fun onDestroyView() {
        recyclerView?.adapter = null

        for (rv in recyclerViewArrayList) {
            rv.adapter = null
        }

        super.onDestroyView()
    }


    /**
     * Adds nothing unless LocaleUtils.isKoreanLocale() is true. Tapping the whole section opens
     * image search with an empty keyword and the current crop settings, then reports
     * "ACTION_KEY_CALL_SEARCH" to mListener. Null keywords give an empty keyword row.
     */
    private fun addSearchSection(item: BackgroundCollectionItem) {

        if (!LocaleUtils.isKoreanLocale()) {
            return
        }
        val sv2 = layoutInflater.inflate(WidgetLayouts.section_search, null)
        val tv = sv2.findViewById<TextView>(ResourceIds.tv_section_title)
        tv.text = item.title?.getString()
        sv2.setOnClickListener { v: View? ->
            val activity = requireActivity()
            StringUtils2.openImageSearch(activity, "", storeFileName, cropMode, cropMarginX, cropMarginY)
            mListener?.onFragmentInteraction(
                "ACTION_KEY_CALL_SEARCH",
                null
            )
        }

        val keywordList = ArrayList<SearchKeywordItem>()
        item.keywords?.let { keywords ->
            keywordList.addAll(keywords.map {
                // Each keyword becomes a SearchKeywordItem built from its title string, which may
                // be null.
                SearchKeywordItem(it.title?.getString())
            })
        }

        val rv2 = sv2.findViewById<RecyclerView>(ResourceIds.rv_search)
        val searchKeywordAdapter = SearchKeywordAdapter(
            requireContext(),
            keywordList,
            WidgetLayouts.item_search_keyword,
            searchListener,
            0
        )
        val rvLayoutManager2 = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rv2.adapter = searchKeywordAdapter
        rv2.layoutManager = rvLayoutManager2
        container?.addView(sv2)
        searchKeywordAdapter.notifyDataSetChanged()
    }

    /**
     * Opens image search with the tapped keyword, using the same file name and crop settings as
     * the section header tap.
     */
    private val searchListener: SearchKeywordFragment.OnItemClickListener2 =
        object : SearchKeywordFragment.OnItemClickListener2 {
            override fun onItemClick(position: Int, item: SearchKeywordItem) {
                val activity = requireActivity()
                StringUtils2.openImageSearch(
                    activity,
                    item?.keyword,
                    storeFileName,
                    cropMode,
                    cropMarginX,
                    cropMarginY
                )
            }
        }

    private fun openUnsplashSite(v: View) {
        SupportMailUtil.openCustomTab(requireActivity(), "https://unsplash.com/")
    }

    /**
     * The adapter receives an empty list that is filled after the fetch, so the section stays
     * hidden until a successful response arrives. A failed response or a thrown exception,
     * including a null item.url, leaves the section hidden.
     */
    private fun addUnsplashSection(item: BackgroundCollectionItem) {
        val imageItems: MutableList<BackgroundApiItem> = ArrayList()
        val sv2 = layoutInflater.inflate(WidgetLayouts.section_image_list, null)
        val rv2 = sv2.findViewById<RecyclerView>(ResourceIds.rv2)

        val tvTitle = sv2.findViewById<TextView>(ResourceIds.tv_section_title)
        tvTitle.text = item.title?.getString()
        val tvUrl = sv2.findViewById<TextView>(ResourceIds.tv_section_url)
        val ivPro = sv2.findViewById<ImageView>(ResourceIds.iv_section_new)


        tvUrl.visibility = View.VISIBLE
        tvUrl.setOnClickListener { v: View -> openUnsplashSite(v) }

        val backgroundImageAdapter = BackgroundImageAdapter(
            requireContext(),
            WidgetLayouts.item_background_image,
            imageItems,
            10001,
            actionListener,
            item.price ?: 0
        )
        val rvLayoutManager2 = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)

        rv2.layoutManager = rvLayoutManager2
        rv2.adapter = backgroundImageAdapter

        recyclerViewArrayList.add(rv2)
        adapterList.add(backgroundImageAdapter)

        container!!.addView(sv2)
        sv2.visibility = View.GONE

        // The elvis operator binds tighter than the comparison, so this reads as (item.price ?: 0)
        // > 0. Example: a null price gives 0 and no badge, while a price of 3 shows the badge.
        if (item.price ?: 0 > 0) {
            ivPro.visibility = View.VISIBLE
        }

        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The network fetch runs on the IO dispatcher. The result comes back to the main
                // thread before any view is touched.
                val response = withContext(Dispatchers.IO) {
                    UnsplashRequests.fetch(requireContext(), item.url!!)
                }

                DebugLog.log("TAG", ":::response.isSuccessful()" + response.isSuccessful())
                // Checking isAdded after the suspension keeps requireContext and view updates from
                // running once the fragment has been detached.
                if (!isAdded) return@launch

                if (response.isSuccessful) {
                    sv2.visibility = View.VISIBLE
                    val items = response.body()!!
                    // Appends rather than replaces, so the items go into the list the adapter
                    // already holds.
                    for (datum in items) {
                        imageItems.add(datum.toBackgroundImageItem())
                    }

                    backgroundImageAdapter.notifyDataSetChanged()
                } else {
                    DebugLog.log("TAG", "response.isSuccessful()" + response.isSuccessful())
                }
            } catch (e: Exception) {
                if (!isAdded) return@launch
                sv2.visibility = View.GONE
            }
        }
    }


    /**
     * Follows the same hidden-until-loaded pattern as addUnsplashSection, but the data comes from
     * StorageManager. A null url means no request is made and the section never appears. There is
     * no failure listener, so a failed task also leaves the section hidden.
     */
    private fun addStorageSection(item: BackgroundCollectionItem) {
        // Pattern collections are skipped for the "first" content type
        if (isFirstContentType && item.url?.startsWith("patterns") == true) {
            return
        }

        val imageItems: MutableList<BackgroundStorageItem> = ArrayList()
        val sv2 = layoutInflater.inflate(WidgetLayouts.section_image_list, null)
        val rv2 = sv2.findViewById<RecyclerView>(ResourceIds.rv2)

        val tvTitle = sv2.findViewById<TextView>(ResourceIds.tv_section_title)
        tvTitle.text = item.title?.getString()
        val ivPro = sv2.findViewById<ImageView>(ResourceIds.iv_section_new)

        val backgroundImageAdapter = BackgroundStorageAdapter(
            requireContext(),
            WidgetLayouts.item_background_image,
            imageItems,
            10002,
            actionListener,
            item.price ?: 0
        )
        val rvLayoutManager2 = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)

        rv2.layoutManager = rvLayoutManager2
        rv2.adapter = backgroundImageAdapter

        recyclerViewArrayList.add(rv2)
        storageAdapterList.add(backgroundImageAdapter)

        container!!.addView(sv2)
        sv2.visibility = View.GONE
        if (item.price ?: 0 > 0) {
            ivPro.visibility = View.VISIBLE
        }


        val url = item.url
        if (url != null) {
            // The task from deleteFileAsync delivers a ListResult on success, which
            // onStorageLoaded turns into grid items.
            val task = StorageManager.getInstance().deleteFileAsync(url)
            task.addOnSuccessListener { result: ListResult ->
                onStorageLoaded(
                    this@BackgroundImageFragment,
                    sv2,
                    imageItems,
                    backgroundImageAdapter,
                    result
                )
            }
        }
    }

    /**
     * Asks Dexter for PermissionList.requiredPermissions(). The loader runs only when
     * PermissionList.isGranted reports true after the check. Otherwise the recent-images grid
     * keeps whatever it already holds.
     */
    private fun requestStoragePermissions() {
        Dexter.withContext(activity)
            .withPermissions(PermissionList.requiredPermissions())
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (!isAdded) return
                    if (PermissionList.isGranted(requireContext())) {
                        val recentImagesLoader = RecentImagesLoader(
                            requireContext(),
                            20,
                            object : RecentImagesLoader.RecentImagesListener {
                                // Replaces the recent URIs and turns the grid header on. The
                                // isAdded guard stops this from touching a detached fragment.
                                override fun onImagesLoaded(lstImageGalleryItems: ArrayList<Uri>) {
                                    if (!isAdded) return


                                    for (uri in lstImageGalleryItems) {
                                        DebugLog.log("TAG", ":::ExternalImage" + uri)
                                    }
                                    selectedUriList.clear()
                                    selectedUriList.addAll(lstImageGalleryItems)
                                    adapter!!.setShowHeader(true)
                                    adapter!!.notifyDataSetChanged()
                                }

                                // No images means an empty grid with the header hidden.
                                override fun onNoImages() {
                                    selectedUriList.clear()
                                    adapter!!.setShowHeader(false)
                                    adapter!!.notifyDataSetChanged()
                                }
                            })
                        recentImagesLoader.execute()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continues the request directly, without showing any rationale UI.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    companion object {
        /**
         * Takes the fragment explicitly and checks isAdded, because the storage task listener is
         * not tied to the fragment's lifecycle. Each ListResult item is wrapped as a
         * BackgroundStorageItem and appended before the section is shown.
         */
        private fun onStorageLoaded(
            fragment: BackgroundImageFragment,
            view: View,
            list: MutableList<BackgroundStorageItem>,
            adapter: BackgroundStorageAdapter,
            listResult: ListResult
        ) {
            if (!fragment.isAdded) {
                return
            }

            view.visibility = View.VISIBLE
            list.addAll(listResult.items.map { BackgroundStorageItem(it) })
            adapter.notifyDataSetChanged()
        }

        /**
         * The keys written here must match those read in onBindLayout. A null contentType or
         * storeFileName is stored as null and falls back to defaults when read.
         */
        fun newInstance(
            contentType: String?,
            storeFileName: String?,
            cropMode: Int,
            cropMarginX: Int,
            cropMarginY: Int
        ): BackgroundImageFragment {
            val fragment = BackgroundImageFragment()
            val args = Bundle()

            args.putString("storeFileName", storeFileName)
            args.putString("show_content_type", contentType)
            args.putInt("cropMode", cropMode)
            args.putInt("cropCustomX", cropMarginX)
            args.putInt("cropCustomY", cropMarginY)
            fragment.arguments = args
            return fragment
        }
    }
}
