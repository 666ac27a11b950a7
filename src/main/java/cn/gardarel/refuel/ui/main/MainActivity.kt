/*
 * Hosts the app's three-tab main screen: a ViewPager holding home, order and mine fragments, under
 * a bottom bar of icon and text pairs whose selected and bold states follow the current page. Bar
 * taps, swipes and RxBus messages all lead to the clickLayout* methods or onPageSelected, which
 * change the page and the highlight; the order and mine tabs open login instead when no user is
 * logged in. onCreate registers a receiver for its own update action and then broadcasts that
 * action, so the network check and getData (agreement dialog, then version check) run once at
 * start. onNewIntent handles a logout request, and onActivityResult passes a successful payment
 * result to the presenter. onDestroy releases the RxBus subscription and the receiver, and the
 * back key needs two presses within the exit window to end the process.
 */
package cn.gardarel.refuel.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.gardarel.refuel.R
import cn.gardarel.refuel.base.BaseMVPActivity
import cn.gardarel.refuel.http.utils.HttpHeaderUtil
import cn.gardarel.refuel.model.ConfirmOrderSuccessBean
import cn.gardarel.refuel.ui.forum.controller.ForumMainFragment
import cn.gardarel.refuel.ui.home.controller.JsHomeFragment
import cn.gardarel.refuel.ui.home.controller.RechargeOrderDetailActivity
import cn.gardarel.refuel.ui.main.adapter.MainViewPagerAdapter
import cn.gardarel.refuel.ui.main.controller.NoticeMessageActivity
import cn.gardarel.refuel.ui.my.controller.LoginActivity
import cn.gardarel.refuel.ui.my.controller.MineFragment
import cn.gardarel.refuel.ui.order.controller.OrderFragment
import cn.gardarel.refuel.ui.order.controller.RefuelOrderDetailActivity
import cn.gardarel.refuel.ui.preferences.controller.PreferenceMainFragment
import cn.gardarel.refuel.utils.RxBus
import cn.gardarel.refuel.utils.RxBusMessage
import cn.gardarel.refuel.utils.SharedUtils
import cn.gardarel.refuel.utils.UMPushUtils
import cn.gardarel.refuel.utils.UmTrackUtils
import cn.gardarel.refuel.utils.VersionUtil
import cn.gardarel.refuel.utils.ViewUtils
import cn.gardarel.refuel.view.AgreementAlertDialog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.UMShareAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseMVPActivity<IMainView, MainPresenter>(), IMainView, ViewPager.OnPageChangeListener {

    // Built in initView from supportFragmentManager and mFragmentList; the ViewPager reads that
    // same list, so changes to the list show only after notifyDataSetChanged.
    private lateinit var mMainViewPagerAdapter: MainViewPagerAdapter
    // List order is tab order: index 0 home, 1 order, 2 mine. These are the positions used by
    // setCurrentItem and onPageSelected.
    private val mFragmentList = ArrayList<Fragment>()
    // Time in ms of the last back press that showed the exit toast. Because it starts at 0, the
    // first press always shows the toast: now minus 0 is far above EXIT_INTERVAL.
    private var exitTime: Long = 0
    // Window of 2000 ms in which a second back press ends the app.
    private val EXIT_INTERVAL = 2 * 1000
    // Last switch-tab value read in onNewIntent; only VALUE_INT_LOGIN_OUT is acted on.
    private var mSwitchTab = 0
    // RxBus subscription created in registerClickLookMoreActivitysEvent and disposed in onDestroy,
    // so its lambda stops driving views after the activity is gone.
    private var mDisposable: Disposable? = null
    // Non-null exactly while registered. onCreate registers only when it is null, and onDestroy
    // unregisters it and sets it back to null.
    private var receiver: MainActivity.NetworkReceiver? = null
    // The window's android.R.id.content root, set in onCreate. addLayer and the guide click
    // handlers use it with !!, so it must be set before any overlay is added.
    private var contentView: ViewGroup? = null

    // The presenter gets this view, so its results come back through onSetOrderDetailSuccess and
    // onError.
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    // Scroll progress is ignored; only the settled page, reported to onPageSelected, updates the
    // bar.
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    // Runs after a swipe and after setCurrentItem changes the page. Only the three tab icons are
    // toggled here, so exactly one icon is selected; positions above 2 change nothing.
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                findViewById<ImageView>(R.id.ivMainHome).isSelected = true
                findViewById<ImageView>(R.id.ivMainProductOrder).isSelected = false
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
            }
            1 -> {
                findViewById<ImageView>(R.id.ivMainHome).isSelected = false
                findViewById<ImageView>(R.id.ivMainProductOrder).isSelected = true
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
            }
            2 -> {
                findViewById<ImageView>(R.id.ivMainHome).isSelected = false
                findViewById<ImageView>(R.id.ivMainProductOrder).isSelected = false
                findViewById<ImageView>(R.id.ivMainMine).isSelected = true
            }
            else -> {
                for (id in intArrayOf(R.id.ivMainHome, R.id.ivMainProductOrder, R.id.ivMainMine, R.id.tvMainHome, R.id.tvMainProductOrder, R.id.tvMainMine)) findViewById<View>(id).isSelected = false
                for (id in intArrayOf(R.id.tvMainHome, R.id.tvMainProductOrder, R.id.tvMainMine)) findViewById<TextView>(id).paint.isFakeBoldText = false
            }
        }
        findViewById<ImageView>(R.id.ivMainForum).isSelected = position == 3
        findViewById<TextView>(R.id.tvMainForum).isSelected = position == 3
    }

    // Runs when an Intent reaches this existing instance. The switch value defaults to 0 when the
    // key is absent; only the logout code clears the session and replaces this screen with
    // LoginActivity.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val bundle = intent!!.extras
        if (bundle != null) {
            mSwitchTab = bundle.getInt(VALUE_STRING_SWITCH_TAB_KAY, 0)
            if (bundle.containsKey("jumpMessage") || bundle.containsKey("msgType")) pushMessageSkip(intent)
            if (mSwitchTab == VALUE_INT_LOGIN_OUT) {
                HttpHeaderUtil.setToken(this, "")
                // The push alias is the user's phoneNum followed by enterpriseId, read here before
                // clearUser is called.
                UMPushUtils.deleteAlias(this, mConfig.phoneNum + mConfig.enterpriseId)
                mConfig.clearUser()
                openActivity(LoginActivity::class.java)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Static flag other code can read to see whether this screen exists; onDestroy sets it
        // back to false.
        isInstance = true
        // 实例化一个BroadcastReceiver对象
        if (receiver == null) {
            receiver = NetworkReceiver()
            //设置Action为action_string描述的字符串
            val intentFilter = IntentFilter(INTENT_ACTION_UPDATE)
            //注册BroadcastReceiver
            registerReceiver(receiver, intentFilter)
        }
        // Captured before initView and before any guide overlay, because overlays are attached to
        // this view.
        this.contentView = window.findViewById<View>(android.R.id.content) as ViewGroup
        // initView sets the ViewPager adapter, which the click listeners and RxBus handlers below
        // rely on when they call setCurrentItem.
        initView()

        findViewById<LinearLayout>(R.id.linearLayoutMainHome).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainProductOrder).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainMine).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainForum).setOnClickListener { vp_main_content.setCurrentItem(3, false) }
        if (intent.hasExtra("jumpMessage") || intent.hasExtra("msgType")) pushMessageSkip(intent)

        // Bus events are handled on the main thread, so they can touch views directly.
        registerClickLookMoreActivitysEvent()
        // Sends the action just registered above, so NetworkReceiver runs once now and calls
        // getData if a network is up. Any later broadcast of the same action repeats that check.
        sendBroadcast(Intent(INTENT_ACTION_UPDATE))
    }

    // An inner class, so it can call the activity's getSystemService and getData. It reacts only
    // to INTENT_ACTION_UPDATE; with no active or available network nothing happens, and getData
    // runs for any network type.
    inner class NetworkReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == INTENT_ACTION_UPDATE) {
                // activeNetworkInfo is null when there is no active network; the null check below
                // covers that case.
                val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = mConnectivityManager.activeNetworkInfo
                if (netInfo != null && netInfo.isAvailable) {
                    //判断WIFI
                    getData()
                    if (netInfo.type == ConnectivityManager.TYPE_WIFI || netInfo.type == ConnectivityManager.TYPE_ETHERNET) {//WiFi网络
                    } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {//移动网络
                    }
                }
            }
        }
    }

    // Routes by the msgType extra. "1" opens the refuel order detail with orderNo. "2" opens the
    // recharge detail when orderNo is present, otherwise the notice list. "5" does nothing. "3",
    // "4", "-2", any other value or a missing extra open the notice list.
    private fun pushMessageSkip(intent: Intent) {
        if (intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == "3") {
            //消息通知
            startActivity(Intent(this, NoticeMessageActivity::class.java))
        } else if (intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == "1") {
            // The detail screen's own entry puts orderNo under the key it reads; it may be null.
            RefuelOrderDetailActivity.openActivity(this, intent.getStringExtra("orderNo"))
        } else if (intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == "2") {
            if (intent.getStringExtra("orderNo") != null) {
                val intent2 = Intent(this, RechargeOrderDetailActivity::class.java)
                intent2.putExtra("orderNo", intent.getStringExtra("orderNo"))
                startActivity(intent2)
            } else {
                startActivity(Intent(this, NoticeMessageActivity::class.java))
            }
        } else if (intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == "4") {
            //消息通知
            startActivity(Intent(this, NoticeMessageActivity::class.java))
        } else if (intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == "5") {
            // 类型5不跳转
        } else if (intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == "-2") {
            //消息通知
            startActivity(Intent(this, NoticeMessageActivity::class.java))
        }
        else { //消息通知
            startActivity(Intent(this, NoticeMessageActivity::class.java))
        }
    }

    /**
     * 添加首页的 遮罩层
     */
    private fun addGuidView() {
        // Inflated with no parent so addLayer can attach it to contentView as an overlay over the
        // whole screen. A tap on layer_layout removes it and stores home_guide true in guide_file.
        val v = LayoutInflater.from(this).inflate(R.layout.layout_guide_layer_home, null)
        val layerLayout = v.findViewById<ConstraintLayout>(R.id.layer_layout)
        layerLayout.setOnClickListener {
            // 点击遮罩层后移除并记录已显示
            this@MainActivity.contentView!!.removeView(v)
            SharedUtils.saveData(this@MainActivity, "guide_file", "home_guide", true)
        }
        addLayer(this, v)
    }

    // The order of these adds fixes each fragment's page index.
    private fun initView() {
        mFragmentList.add(JsHomeFragment())
        mFragmentList.add(OrderFragment())
        mFragmentList.add(MineFragment())
        mFragmentList.add(if (mConfig.isApplets) PreferenceMainFragment() else ForumMainFragment())
        findViewById<TextView>(R.id.tvMainForum).text = if (mConfig.isApplets) "优惠" else "车友会"


        mMainViewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, mFragmentList)
        vp_main_content.adapter = mMainViewPagerAdapter
        // Matches the ViewPager's default page 0, so home starts selected with bold text.
        findViewById<ImageView>(R.id.ivMainHome).isSelected = true
        findViewById<TextView>(R.id.tvMainHome).isSelected = true
        findViewById<TextView>(R.id.tvMainHome).paint.setFakeBoldText(true);

        // Added after the adapter is set, so swipes keep the tab icons in step with the page.
        vp_main_content.addOnPageChangeListener(this)
    }

    // One listener shared by the three bar layouts, dispatching by view id; other ids do nothing.
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.linearLayoutMainHome -> {
                clickLayoutHome()
            }
            R.id.linearLayoutMainProductOrder -> {
                clickLayoutProductOrder()
            }
            R.id.linearLayoutMainMine -> {
                clickLayoutMine()
            }
            else -> {
            }
        }
    }

    // Home needs no login. Logs the tracking event, jumps to page 0 without animation, then
    // selects only home's icon and text and makes only its label bold.
    private fun clickLayoutHome() {
        //首页
        UmTrackUtils.umTrackHaveParameter(this, "index_firstpage", "首页")
        // When the page changes, setCurrentItem also triggers onPageSelected, which sets the icons
        // again. The explicit lines below are still needed for the text views.
        vp_main_content.setCurrentItem(0, false)
        findViewById<ImageView>(R.id.ivMainHome).isSelected = true
        findViewById<ImageView>(R.id.ivMainProductOrder).isSelected = false
        findViewById<ImageView>(R.id.ivMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).isSelected = true
        findViewById<TextView>(R.id.tvMainProductOrder).isSelected = false
        findViewById<TextView>(R.id.tvMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).paint.setFakeBoldText(true)
        findViewById<TextView>(R.id.tvMainProductOrder).paint.setFakeBoldText(false)
        findViewById<TextView>(R.id.tvMainMine).paint.setFakeBoldText(false)
    }


    // When not logged in, this only starts LoginActivity; the page and the highlight stay as they
    // were.
    private fun clickLayoutProductOrder() {
        //订单列表
        if (!mConfig.isLogged) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        } else {
            UmTrackUtils.umTrackHaveParameter(this, "index_oil", "订单")
            vp_main_content.setCurrentItem(1, false)
            findViewById<ImageView>(R.id.ivMainHome).isSelected = false
            findViewById<ImageView>(R.id.ivMainProductOrder).isSelected = true
            findViewById<ImageView>(R.id.ivMainMine).isSelected = false

            findViewById<TextView>(R.id.tvMainHome).isSelected = false
            findViewById<TextView>(R.id.tvMainProductOrder).isSelected = true
            findViewById<TextView>(R.id.tvMainMine).isSelected = false

            findViewById<TextView>(R.id.tvMainHome).paint.setFakeBoldText(false)
            findViewById<TextView>(R.id.tvMainProductOrder).paint.setFakeBoldText(true);
            findViewById<TextView>(R.id.tvMainMine).paint.setFakeBoldText(false);
        }
    }

    // Same login gate as the order tab, then shows page 2 with only mine's icon, text and bold
    // label selected.
    private fun clickLayoutMine() {
        //我的
        if (!mConfig.isLogged) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        } else {
            UmTrackUtils.umTrackHaveParameter(this, "index_mine", "我的")
            vp_main_content.setCurrentItem(2, false)
            findViewById<ImageView>(R.id.ivMainHome).isSelected = false
            findViewById<ImageView>(R.id.ivMainProductOrder).isSelected = false
            findViewById<ImageView>(R.id.ivMainMine).isSelected = true

            findViewById<TextView>(R.id.tvMainHome).isSelected = false
            findViewById<TextView>(R.id.tvMainProductOrder).isSelected = false
            findViewById<TextView>(R.id.tvMainMine).isSelected = true

            findViewById<TextView>(R.id.tvMainHome).paint.setFakeBoldText(false)
            findViewById<TextView>(R.id.tvMainProductOrder).paint.setFakeBoldText(false)
            findViewById<TextView>(R.id.tvMainMine).paint.setFakeBoldText(true);
        }
    }

    /**
     * 判断是否需要添加遮罩层
     */
    fun addMineLayer() {
        // Stored under mine_guide in guide_file. The default false means the first call shows the
        // overlay; a tap on the overlay sets it to true, so it is not shown again.
        val isGuide = SharedUtils.getData(this, "guide_file", "mine_guide", false) as Boolean
        // 第一次到我的界面，添加遮罩层
        if (!isGuide) {
            val v = LayoutInflater.from(this).inflate(R.layout.layout_guide_layer_mine, null)
            val layerLayout = v.findViewById<ConstraintLayout>(R.id.layer_layout)
            layerLayout.setOnClickListener {
                // 点击遮罩层后移除并记录已显示
                this@MainActivity.contentView!!.removeView(v)
                SharedUtils.saveData(this@MainActivity, "guide_file", "mine_guide", true)
            }
            addLayer(this, v)
        }
    }

    /**
     * 设置contentView 不可点击
     *
     * @param mContext   activity
     * @param layerView 干扰View
     */
    fun addLayer(mContext: Activity?, layerView: View?) {
        // Returns without adding anything when either argument is null. mContext is only checked;
        // the overlay always goes into this activity's contentView.
        if (mContext == null || layerView == null) {
            return
        }
        contentView!!.addView(layerView)
    }

    companion object {
        @JvmField
        var isInstance: Boolean = false
        /**
         * Builds an explicit Intent for this screen with no flags or extras.
         */
        fun getInstance(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * Extra key read in onNewIntent; a value equal to VALUE_INT_LOGIN_OUT under this key
         * starts logout.
         */
        const val VALUE_STRING_SWITCH_TAB_KAY = "switch_tab_key"
        const val VALUE_INT_SWITCH_MINE_TAB = 0x1002
        //加油服务
        const val VALUE_INT_SWITCH_PRODUCT_ORDER_TAB = 0x1001
        //支付
        const val VALUE_INT_DO_PAY_SWEEP_REQUEST_CODE = 0x1101
        //启动支付
        const val VALUE_INT_DO_PAY_QR_REQUEST_CODE = 0x1201
        //退出登录
        const val VALUE_INT_LOGIN_OUT = 0x1004
        //切换首页
        const val VALUE_INT_SWITCH_HOME_TAB = 0x1003
        /**
         * The same action is both broadcast and received by this activity to start the network
         * check.
         */
        const val INTENT_ACTION_UPDATE = "cn.xingke.walker.update"
    }

    // Only the ACTION_DOWN of the back key is consumed; returning true stops the default back
    // behaviour. Other keys and events go to super.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                exitApp()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    // Example: a first press at t=10000 shows the toast and stores 10000. A second press at 11500
    // gives 1500 ≤ 2000 and exits. A press at 12500 instead gives 2500 > 2000, so the toast shows
    // again and the window restarts.
    private fun exitApp() {
        if (System.currentTimeMillis() - exitTime > EXIT_INTERVAL) {
            Toast.makeText(application, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            // The tracking call runs before finish and System.exit, because System.exit ends the
            // process at once.
            UmTrackUtils.onKillProcess(this)
            finish()
            System.exit(0)
        }
    }

    // UMShareAPI sees every result first. The switch below tests resultCode, not requestCode, so
    // only a result code equal to VALUE_INT_DO_PAY_SWEEP_REQUEST_CODE is handled.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            VALUE_INT_DO_PAY_SWEEP_REQUEST_CODE -> if (data == null || data.extras == null) {
                return
            } else {
                val mBundle = data.extras
                // With no resultJson string the result is dropped.
                val strJson = mBundle.getString("resultJson") ?: return
                val mBean: ConfirmOrderSuccessBean = Gson().fromJson(strJson, object : TypeToken<ConfirmOrderSuccessBean>() {}.type)
                val payCode = mBundle.getInt("resultCode")
                // getInt returns 0 when resultCode is absent, so only an explicit 10000 builds the
                // order detail; any other value does nothing.
                if (10000 == payCode) {
                    // 支付成功，设置订单详情
                    val mHashMap = HashMap<String, String>()
                    // Each ?: return ends the whole method if a field is null, so the presenter
                    // only ever receives a map holding all four keys.
                    mHashMap.put("costnum", mBean.payMoney?:return)
                    mHashMap.put("createDate", mBean.payTime?:return)
                    mHashMap.put("mobileUserId", mConfig.userId?:return)
                    mHashMap.put("orderNo", mBean.mOrderNo?:return)
                    (appPresenter as MainPresenter).setOrderDetail(mHashMap)
                }
            }
            else -> { }
        }
    }


    // The presenter's success and error callbacks leave this screen unchanged.
    override fun onSetOrderDetailSuccess(date: String?) {

    }

    override fun onError(status: Int, msg: String?) {

    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    // Undoes onCreate's setup: clears the static flag, stops bus delivery and unregisters the
    // receiver once, then nulls it.
    override fun onDestroy() {
        super.onDestroy()
        isInstance = false
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        if(receiver != null) {
            this.unregisterReceiver(receiver)
            receiver = null
        }
    }

    // If the agreement is not accepted, shows the dialog. Decline finishes the activity; accept
    // stores acceptance, asks the home fragment for location permission and then runs the version
    // check. If already accepted, only the version check runs, and only when getCheckedVerByNet is
    // false.
    private fun getData() {
        (appPresenter as MainPresenter).getHasApplets(mConfig.stationId)
        if (!mConfig.agreementStatu) {
            var mAgreementAlertDialog = AgreementAlertDialog(this).builder()
            mAgreementAlertDialog.show();
            mAgreementAlertDialog.setNegativeButton(View.OnClickListener { view ->
                finish()
            })
            mAgreementAlertDialog.setPositiveButton(View.OnClickListener { view ->
                mConfig.agreementStatu = true
                // The cast sits inside try, so anything other than a JsHomeFragment at index 0
                // only prints a stack trace.
                if (mFragmentList.size > 0) {
                    try {
                        (mFragmentList[0] as JsHomeFragment).startRequestLocationAuth()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!VersionUtil.getInstance(this).getCheckedVerByNet()) {
                    VersionUtil.check(this, false)
                }
            })

        } else {
            if (!VersionUtil.getInstance(this).getCheckedVerByNet()) {
                VersionUtil.check(this, false)
            }
        }
    }

    /**
     * 注册点击查看活动的消息通知
     */
    private fun registerClickLookMoreActivitysEvent() {
        // Handles every RxBusMessage on the main thread: 19 opens the order tab, 21 the mine tab,
        // 22 home, 23 reapplies the theme and 24 rebuilds fragments; other types are ignored. The
        // login checks in the tab methods still apply to 19 and 21.
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage::class.java).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe { rxBusMessage ->
                    if (rxBusMessage.messageType == 19) {
                        clickLayoutProductOrder()
                    } else if (rxBusMessage.messageType == 21) {
                        clickLayoutMine()
                    } else if (rxBusMessage.messageType == 23) {
                        setViewTheme(mConfig.themeId)
                    } else if (rxBusMessage.messageType == 24) {
                        resetMainFraments()
                    }  else if (rxBusMessage.messageType == 22) {
                        clickLayoutHome()
                    }
                }
    }

    /**
     * 切换为小程序页面
     *
     */
    private fun resetMainFraments() {
        // Puts PreferenceMainFragment at index 3 when isApplets is set, otherwise
        // ForumMainFragment; then notifies the adapter and reapplies the theme.
        if (mConfig.isApplets) {
            mFragmentList[3] = PreferenceMainFragment()
        } else {
            mFragmentList[3] = ForumMainFragment()
        }
        vp_main_content.getAdapter()?.notifyDataSetChanged()
        findViewById<TextView>(R.id.tvMainForum).text = if (mConfig.isApplets) "优惠" else "车友会"
        setViewTheme(mConfig.themeId)
    }

    private fun setViewTheme(themeId: Int) {
        // themeId 2 picks the _2 selector drawables; any other value picks the defaults. The views
        // keep their isSelected state, so the new selectors show the current tab at once.
        if (themeId == 2) {
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainHome), R.drawable.selector_main_home_page_2)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainProductOrder), R.drawable.selector_main_product_order_page_2)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainMine), R.drawable.selector_main_mine_page_2)
        } else {
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainHome), R.drawable.selector_main_home_page)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainProductOrder), R.drawable.selector_main_product_order_page)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainMine), R.drawable.selector_main_mine_page)
        }

    }
}
