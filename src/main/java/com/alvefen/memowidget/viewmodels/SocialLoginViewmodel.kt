/*
 * Signs a user in through a FirebaseUI screen, then reconciles local Room memos and groups with
 * the user's Firestore collections and uploads local memo images to storage. startLogin runs
 * processFirestoreData and then processSyncImageFile on the IO dispatcher, waits, reports the
 * device to the login API, and tells the LoginStateListener whether both steps returned true. The
 * Firestore step merges remote groups into Room, pushes local memos that have no remote
 * counterpart, merges each remote memo by sync id, content and timestamps, and ends with a batch
 * sync and a device update. Both processing methods need a signed-in FirebaseAuth user and turn
 * any exception into false.
 */
package com.alvefen.memowidget.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import api.LoginApi
import com.alvefen.memowidget.data.MemoRepository
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.safedk.android.utils.Logger
import firestore.FirestoreManager
import firestore.FirestoreUtil
import java.util.Arrays
import json.GsonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import log.LogUtil
import me.thedaybefore.memowidget.core.data.BaseResult
import me.thedaybefore.memowidget.core.db.DbGroupData
import me.thedaybefore.memowidget.core.db.DbMemoData
import me.thedaybefore.memowidget.core.firestore.SyncFileItem
import me.thedaybefore.memowidget.core.firestore.SyncMemoData
import me.thedaybefore.memowidget.core.firestore.UserLoginData
import me.thedaybefore.memowidget.core.firestore.UserLoginDevice
import pref.LoginPrefHelper
import pref.PrefHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import state.LoginUiState
import storage.StorageManager

/**
 * memoRepository supplies the Room data manager and the Firestore user-document calls that every
 * sync step goes through.
 */
class SocialLoginViewmodel(
    private val memoRepository: MemoRepository,
    private val context: Context
) :
    ViewModel() {
    /**
     * Called by forceUpdateFirestoreData once it has launched a background sync.
     */
    interface ForceUpdateListener {
        fun onForceUpdateRequired()
    }

    /**
     * startLogin calls either onLoginSucceeded followed by onLoginCompleted(isRetry), or only
     * onLoginFailed.
     */
    interface LoginStateListener {
        fun onLoginFailed()
        fun onLoginCompleted(isRetry: Boolean)
        fun onLoginSucceeded()
    }

    /**
     * With no listener set, the safe calls drop the login result.
     */
    var listener: LoginStateListener? = null
    private var loginState = LoginUiState()
    private var currentPlatform = ""
    fun startLogin(context: Context, loginPlatform: String, isRetry: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            var isSucceed = false
            withContext(Dispatchers.IO) {
                // Both steps always run, because each call is made before the && is evaluated, so
                // images are still processed when the Firestore step fails.
                val isFirestoreSucceed = processFirestoreData(context, loginPlatform)
                val isImageSucceed = processSyncImageFile(context)
                // isSucceed is written inside withContext and read only after it returns, so the
                // callbacks below see the final value.
                isSucceed = isFirestoreSucceed && isImageSucceed
            }
            val roomDevice = UserLoginDevice.getCurrentDeviceInfo(context)
            // "-1" is sent as the user id when the preferences hold none.
            val userId = LoginPrefHelper.getUserId(context) ?: "-1"
            delay(1500)
            // The outcome of this request does not change what is reported: onFailure and
            // onResponse both branch only on isSucceed, and an HTTP error status still arrives
            // through onResponse.
            LoginApi.sendLoginDeviceInfo(context, userId, roomDevice.id.toString(),
                object : Callback<BaseResult?> {
                    override fun onFailure(call: Call<BaseResult?>, t: Throwable) {
                        if (isSucceed) {
                            listener?.onLoginSucceeded()
                            listener?.onLoginCompleted(isRetry)
                        } else {
                            listener?.onLoginFailed()
                        }
                    }

                    override fun onResponse(
                        call: Call<BaseResult?>,
                        response: Response<BaseResult?>
                    ) {
                        if (isSucceed) {
                            listener?.onLoginSucceeded()
                            listener?.onLoginCompleted(isRetry)
                        } else {
                            listener?.onLoginFailed()
                        }
                    }
                })
        }
    }

    /**
     * Reruns the sync with the platform saved in the login preferences, or an empty string if none
     * is saved. The listener is called right after the coroutine is launched, so it runs before
     * the sync finishes and gets no result.
     */
    fun forceUpdateFirestoreData(context: Context, forceUpdateInterface: ForceUpdateListener) {
        val scope = CoroutineScope(Dispatchers.Main)
        val loginData = LoginPrefHelper.getLoginData(context)
        scope.launch {
            withContext(Dispatchers.IO) {
                val firestoreLoginPlatform = loginData?.platform ?: ""
                var isSucceed = processFirestoreData(context, firestoreLoginPlatform)
                isSucceed = processSyncImageFile(context) && isSucceed
            }
        }
        forceUpdateInterface.onForceUpdateRequired()
    }

    /**
     * The incoming id is replaced with a fresh Room id before insertion, so a remote memo never
     * takes over an existing local id.
     */
    private fun insertNewMemo(memowidgetDb: DbMemoData) {
        memowidgetDb.id = memoRepository.getRoomDataManager().newMemoId
        memoRepository.getRoomDataManager().insertMemo(memowidgetDb)
    }

    /**
     * True only when x's syncTime is strictly after y's and x's updatedTime is not before y's. A
     * null syncTime or updatedTime on x gives false, because the safe call yields null and null is
     * neither true nor false.
     */
    private fun isLocalUpdateNewer(xDb: DbMemoData, yDb: DbMemoData): Boolean {
        return xDb.syncTime?.isAfter(yDb.syncTime) == true && xDb.updatedTime?.isBefore(
            yDb.updatedTime
        ) == false
    }

    /**
     * A null syncTime on x gives false.
     */
    private fun isSyncTimeNewer(xDb: DbMemoData, yDb: DbMemoData): Boolean {
        return xDb.syncTime?.isAfter(yDb.syncTime) == true
    }

    /**
     * indexOfFirst returns -1 for no match, and the callers below also map a null list to -1.
     */
    private fun isValidIndex(index: Int): Boolean {
        return index >= 0
    }

    /**
     * A null syncTime on x gives false.
     */
    private fun isSyncTimeOlder(xDb: DbMemoData, yDb: DbMemoData): Boolean {
        return xDb.syncTime?.isBefore(yDb.syncTime) == true
    }

    /**
     * target keeps its own content but takes source's id, notification data and two display flags,
     * then overwrites the Room row with that id. Used with the remote memo as target, so remote
     * content replaces the local row while those local settings survive.
     */
    private fun copyMemoFields(target: DbMemoData, source: DbMemoData) {
        target.id = source.id
        target.notificationData = source.notificationData
        target.isShowCompletedTodo = source.isShowCompletedTodo
        target.isShowFirstScreen = source.isShowFirstScreen
        memoRepository.getRoomDataManager().updateMemo(target)
    }

    companion object {
        /**
         * A null intent is ignored, so no activity is started.
         */
        @JvmStatic
        fun startActivityForResultSafely(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    suspend fun processFirestoreData(context: Context, loginPlatform: String?): Boolean {
        try {
            // With no signed-in user the !! throws, which the catch turns into false.
            val fireUser = FirebaseAuth.getInstance().currentUser!!
            val uId = fireUser.uid
            var userData: UserLoginData? = null
            val query = memoRepository.getFirestoreUserDocument(uId)
            // An existing user document is parsed from its first result; a null or empty query
            // creates a new document. If parsing or creation yields null, the method returns false
            // before any data is synced.
            if (query != null && (!query!!.isEmpty())) {
                userData = query!!.getDocuments().firstOrNull()?.toObject(
                    UserLoginData::class.java
                )
            } else {
                userData = memoRepository.createNewUserDocument(context, uId, loginPlatform)
            }
            if (userData == null) {
                return false
            }
            // Both remote collections are read in full before anything in Room is changed.
            val syncGroupDataList = FirestoreUtil.toSyncGroupDataList(
                FirestoreManager.getInstance().getGroupCollection(uId).get().await()?.documents
            )
            val syncMemoDataList = FirestoreUtil.toSyncMemoDataList(
                FirestoreManager.getInstance().getMemoCollection(uId).get().await()?.documents
            )
            // This snapshot of non-conflicted local memos is used both for finding memos to push
            // and for matching remote memos below, so rows inserted during this run are not part
            // of it.
            val memoDataList = memoRepository.getRoomDataManager().memoListNotConflicted
            var saveGroupDataList: List<DbGroupData>?
            saveGroupDataList = memoRepository.getRoomDataManager().allGroupList
            // Remote groups are matched to local ones by groupSyncId. A match is overwritten with
            // the remote data, keeping the local groupId, only when the local groupSyncTime is
            // null or after the remote one; any other match is left as is, and an unmatched remote
            // group is inserted.
            for (syncGroupData in syncGroupDataList) {
                val groupData = DbGroupData.toGroupData(syncGroupData)
                val saveGroupIndex =
                    saveGroupDataList?.indexOfFirst { dbGroupData: DbGroupData ->
                        dbGroupData.groupSyncId.equals(
                            groupData.groupSyncId
                        )
                    } ?: -1
                if (isValidIndex(saveGroupIndex)) {
                    val saveGroupData = saveGroupDataList?.get(saveGroupIndex)!!
                    if (saveGroupData.groupSyncTime == null || saveGroupData.groupSyncTime?.isAfter(
                            groupData.groupSyncTime
                        ) == true
                    ) {
                        groupData.groupId = saveGroupData.groupId
                        memoRepository.getRoomDataManager().updateGroup(groupData)
                    }
                } else {
                    memoRepository.getRoomDataManager().insertGroup(groupData)
                }
            }

            // 동기화 싱크가 없는 메모 업데이트 시작
            val finalMemoPushDataList = ArrayList<DbMemoData>()
            // A local memo is queued for upload when no remote memo id equals its syncId; a local
            // memo with a null syncId never matches and so is always queued.
            memoDataList?.forEach { xMemo ->
                val filteredYMemos = syncMemoDataList.filter { yMemo ->
                    yMemo.id != null && yMemo.id.equals(xMemo.syncId)
                }
                val firstYMemo = filteredYMemos.firstOrNull()
                if (firstYMemo == null) {
                    finalMemoPushDataList.add(xMemo)
                }
            }
            // The group list is reloaded so groups inserted above are available for colour lookup
            // and for mapping remote memos to local group ids.
            saveGroupDataList = memoRepository.getRoomDataManager().allGroupList?.toMutableList() ?: ArrayList()

            if (finalMemoPushDataList.size > 0) {
                val syncMemoDataList2 = ArrayList<SyncMemoData>()
                for (roomMemoData in finalMemoPushDataList) {
                    // The memo's group colour id goes up with it, or null if its groupId matches
                    // no local group.
                    val targetGroupList =
                        saveGroupDataList.filter { group -> roomMemoData.groupId == group.groupId }
                    val firstTargetGroup = targetGroupList.firstOrNull()
                    var keyGroupColorStr: String? = null
                    if (firstTargetGroup != null) {
                        keyGroupColorStr = firstTargetGroup.groupColorId
                    }
                    val syncMemoData =
                        SyncMemoData.toSyncData(context, roomMemoData, keyGroupColorStr)
                    syncMemoDataList2.add(syncMemoData)
                }
                FirestoreManager.getInstance().uploadMemoList(uId, syncMemoDataList2.toMutableList())
            }

            // Each remote memo is merged into Room against the local snapshot taken earlier.
            for (syncMemoData in syncMemoDataList) {
                LogUtil.d("::::syncMemo title=" + syncMemoData.title + " status= " + syncMemoData.status)
                val memoData = DbMemoData.toDbMemoData(syncMemoData, saveGroupDataList)
                var memoIndex =
                    memoDataList?.indexOfFirst { dbMemoData: DbMemoData ->
                        dbMemoData.syncId.equals(
                            memoData.syncId
                        )
                    } ?: -1
                val isMemoIndexValid = isValidIndex(memoIndex)
                if (isMemoIndexValid) {
                    val memoData2 = memoDataList?.get(memoIndex)!!
                    // For identical content, nothing changes when the local syncTime is before the
                    // remote one; otherwise the local row takes the remote updatedTime and
                    // syncTime.
                    val memoIdentical = DbMemoData.isSyncIdentical(memoData, memoData2)
                    if (memoIdentical) {
                        if (isSyncTimeOlder(memoData2, memoData)) {
                            LogUtil.d(":::Login Identical DO Nothing " + memoData2.syncId)
                        } else {
                            LogUtil.d(":::Login Identical Update TIME S->C " + memoData2.syncId)
                            memoData2.updatedTime = memoData.updatedTime
                            memoData2.syncTime = memoData.syncTime
                            memoRepository.getRoomDataManager().updateMemo(memoData2)
                        }
                    } else {
                        LogUtil.d(":::::loginSync memoIdentical " + memoData.syncId + " -> " + memoIdentical)
                        // Different content with a newer local sync time and no newer local edits
                        // keeps the local row's id but takes the remote content.
                        if (isSyncTimeNewer(memoData2, memoData) && !isLocalUpdateNewer(memoData2, memoData)) {
                            copyMemoFields(memoData, memoData2)
                        } else if (isLocalUpdateNewer(memoData2, memoData)) {
                            if (memoData.deleteType == DbMemoData.DeleteType.DELETE_TO_PERMANENT && memoData2.deleteType == DbMemoData.DeleteType.DELETE_TO_PERMANENT) {
                                // 영구 삭제된 경우에는, 바로 업데이트
                                memoData.id = memoData2.id
                                memoRepository.getRoomDataManager().updateMemo(memoData)
                            } else {
                                memoData.id = memoData2.id
                                memoData2.deleteType = DbMemoData.DeleteType.DELETE_TO_CONFLICT
                                memoData2.id = memoRepository.getRoomDataManager().newMemoId
                                memoData2.memoTitle = memoData2.memoTitle + "_" + FirestoreUtil.getConflictSuffix(context)
                                memoRepository.getRoomDataManager().insertMemo(memoData2)
                                memoRepository.getRoomDataManager().insertMemo(memoData)
                                LogUtil.d(":::Login Conflict MemoInsert S->C " + memoData.id)
                            }
                        } else {
                            copyMemoFields(memoData, memoData2)
                        }
                    }
                } else {
                    // A remote memo with no local match becomes a new local row.
                    insertNewMemo(memoData)
                }
            }

            // Runs after the local merge so it works from the updated Room data; its result is
            // only logged.
            val batched = FirestoreManager.getInstance().batchSync(
                context,
                uId,
                memoRepository.getRoomDataManager()
            )
            val roomDevice = UserLoginDevice.getCurrentDeviceInfo(context)
            FirestoreManager.getInstance().updateLoginDevice(uId, roomDevice)
            if (userData != null) {
                PrefHelper.saveUserLoginData(context, userData!!)
            }
            LogUtil.d(":::::createuserResult=" + query + " batched " + batched)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Uploads the image of each memo that has a local file but an empty stored-file record, writes
     * the file descriptor into filesJson and saves those memos. Returns true even when no memo
     * qualifies, and false on any exception, including a missing user.
     */
    suspend fun processSyncImageFile(context: Context): Boolean {
        try {
            val fireUser = FirebaseAuth.getInstance().currentUser
            val uId = fireUser!!.uid
            LogUtil.d("::::processSync$uId")
            val memoDataList = memoRepository.getRoomDataManager().allMemoList
            val syncRequestMemoList = ArrayList<DbMemoData>()
            if (memoDataList != null) {
                for (i in memoDataList.indices) {
                    val memoData = memoDataList[i]
                    val isImageExists = !memoData.isLocalFileEmpty
                    val isImageChanged = memoData.isStorageFilesEmpty
                    // Memos that already have stored files, or no local file, are skipped, which
                    // keeps a rerun from uploading the same image again.
                    if (isImageExists && isImageChanged) {
                        StorageManager.getInstance().uploadFiles(
                            context,
                            memoData.syncId!!,
                            listOf(memoData.imagePath!!)
                        )
                        val storageFileName = StorageManager.getInstance()
                            .getStorageReference(memoData.syncId!!, memoData.imagePath!!)
                        // filesJson becomes a JSON array holding one SyncFileItem of type "image"
                        // built from the memo's imagePath.
                        val item = ArrayList<SyncFileItem?>(
                            listOf<SyncFileItem?>(
                                SyncFileItem(
                                    storageFileName.m(),
                                    "image",
                                    SyncFileItem.createMetadata(context, fileName = memoData.imagePath)
                                )
                            )
                        )
                        memoData.filesJson = GsonHelper.getGson().toJson(item)
                        syncRequestMemoList.add(memoData)
                    }
                }
            }
            // All changed memos are written in one call, and only when at least one changed.
            if (syncRequestMemoList.size > 0) {
                memoRepository.getRoomDataManager().updateMemoList(syncRequestMemoList)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    // 요청 코드에 맞는 로그인 제공자로 FirebaseUI 로그인 화면을 연다
    fun startSignIn(activity: Activity, requestCode: Int) {
        // Codes 1004, 999, 1000 and 1001 select Apple, email, Google and Facebook, with Facebook
        // asking for the email and public_profile permissions. Any other code leaves providers
        // null and nothing opens. The same code is passed to the activity, so the result handler
        // can tell which provider was used.
        val providers: MutableList<AuthUI.IdpConfig>?
        when (requestCode) {
            1004 -> providers = ArrayList<AuthUI.IdpConfig>(
                Arrays.asList<AuthUI.IdpConfig>(
                    AuthUI.IdpConfig.AppleBuilder().build()
                )
            )
            999 -> providers = ArrayList<AuthUI.IdpConfig>(
                Arrays.asList<AuthUI.IdpConfig>(
                    AuthUI.IdpConfig.EmailBuilder().build()
                )
            )
            1000 -> providers = ArrayList<AuthUI.IdpConfig>(
                Arrays.asList<AuthUI.IdpConfig>(
                    AuthUI.IdpConfig.GoogleBuilder().build()
                )
            )
            1001 -> {
                val config = AuthUI.IdpConfig.FacebookBuilder()
                    .setPermissions(Arrays.asList("email", "public_profile")).build()
                providers = ArrayList<AuthUI.IdpConfig>(Arrays.asList<AuthUI.IdpConfig>(config))
            }
            else -> providers = null
        }
        if (providers != null) {
            startActivityForResultSafely(
                activity,
                AuthUI.getInstance().createSignInIntentBuilder()
                    .setIsSmartLockEnabled(false)
                    .setAvailableProviders(providers)
                    .build(),
                requestCode
            )
        }
    }
}
