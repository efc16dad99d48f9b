package me.thedaybefore.memowidget.core.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.EdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import k7.Dimen
import w7.PincodeListener

abstract class BaseActivity : AppCompatActivity(), PincodeListener {
    /**
     * 엣지-투-엣지 레이아웃에서 시스템 바 인셋을 적용할 방향입니다.
     * 뷰가 이미 붙은 뒤 변경해도 루트 뷰에 인셋을 즉시 다시 요청합니다.
     */
    protected open var insetSides: Set<InsetSide> = setOf(InsetSide.TOP, InsetSide.BOTTOM)
        set(value) {
            // Before onCreate, rootView is null and nothing is requested. The new value is read on
            // the first inset dispatch.
            field = value
            rootView?.requestApplyInsets()
        }

    /** 인셋을 적용할 루트 뷰; `onCreate`에서 `android.R.id.content`의 첫 자식으로 설정됩니다. */
    private var rootView: View? = null

    /**
     * 시스템 바 인셋에 따라 [view]에 패딩을 적용합니다.
     *
     * [ViewCompat.setOnApplyWindowInsetsListener]는 인셋이 전달될 때마다 호출되므로,
     * 원래 패딩에 현재 [insetSides] 방향의 인셋을 더해 다시 설정합니다.
     */
    private fun installInsetsListener(view: View) {
        // Capture the original padding once, so each inset dispatch starts from it and repeated
        // dispatches never stack insets.
        val padL = view.paddingLeft
        val padT = view.paddingTop
        val padR = view.paddingRight
        val padB = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Fragment가 InsetSideProvider를 구현하면 그 Fragment의 insetSides가 우선하고,
            // 구현하지 않으면 Activity의 [insetSides]를 사용합니다.
            val fragInSides = supportFragmentManager.primaryNavigationFragment
                ?: supportFragmentManager.fragments.firstOrNull { it.isVisible }
            // The primary navigation fragment wins over the first visible one. If neither provides
            // sides, the Activity's set applies.
            val effectiveSides = (fragInSides as? InsetSideProvider)?.insetSides ?: insetSides
            v.setPadding(
                padL + if (InsetSide.LEFT in effectiveSides) systemBars.left else 0,
                padT + if (InsetSide.TOP in effectiveSides) systemBars.top else 0,
                padR + if (InsetSide.RIGHT in effectiveSides) systemBars.right else 0,
                padB + if (InsetSide.BOTTOM in effectiveSides) systemBars.bottom else 0
            )
            // 소비하지 않고 그대로 전달함.
            insets
        }
    }

    /** 엣지-투-엣지를 적용할 시스템 바 방향. */
    enum class InsetSide { LEFT, TOP, RIGHT, BOTTOM }

    lateinit var mContext: Context
    lateinit var mFragmentManager: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enabled before the layout is set, so the content is laid out behind the system bars.
        EdgeToEdge.enable(this)
        super.onCreate(savedInstanceState)
        mFragmentManager = supportFragmentManager

        // A layout id of 0 skips setContentView.
        if (onContentLayoutId() != 0) setContentView(onContentLayoutId())
        // Set before the bind hooks, so subclasses can use mContext in onBindLayout and
        // onBindData.
        mContext = this
        // Views are bound first, so onBindData can rely on them.
        onBindLayout()
        onBindData()
        // 레이아웃이 설정된 후, 시스템 바 뒤로 확장되도록
        // contentView 자식(루트 레이아웃)에 인셋을 적용한다.
        rootView = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0).also(::installInsetsListener)
    }

    protected abstract fun onBindData()
    protected abstract fun onBindLayout()
    protected abstract fun onContentLayoutId(): Int

    open fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimension is absent. In that case the app's
        // Dimen.statusBarHeight is used.
        return if (resourceId > 0) {
            // StatusBar의 높이 값을 가져오기 위함
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            context.resources.getDimension(Dimen.statusBarHeight).toInt()
        }
    }

    var lockScreenShowing: Boolean = false

    override fun onPincodeStarted() {
        // Stays true until onPincodeEnded.
        lockScreenShowing = true
    }

    override fun onPincodeEnded() {
        lockScreenShowing = false
    }

    override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
