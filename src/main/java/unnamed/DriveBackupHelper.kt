/*
 * Runs a Google Drive sign-in and authorization flow for either backing up or restoring memos, and
 * writes restored memos into the local Room database. A start method sets the mode and listener
 * and launches the sign-in intent. The hosting activity must forward its results to
 * onActivityResult, which builds a Drive client, asks for the app-data scope if it is missing, and
 * then hands a DriveAppDataStore to the listener. The listener starts the backup or restore task,
 * and restore results come back through insertMemoFromRestoreData, which reports a count or
 * completion to the callback on the main thread.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.data.MemoData
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.db.RoomDataManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.safedk.android.utils.Logger
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DebugLog

/**
 * Handles sign-in for DriveApi client.
 */
class DriveBackupHelper(private val activity: Activity, val callback: BackupCallback?) {

    /**
     * Request codes let onActivityResult tell sign-in, scope authorization and recovery results
     * apart; they must differ from each other.
     */
    private val requestCodeSignIn: Int = 1
    private val requestCodeSkip: Int = 2
    private val requestCodeAuthorize: Int = 3
    private val requestCodeRecover: Int = 4

    /**
     * Chooses how failures are reported: in backup mode they go to onSignInError, in restore mode
     * to onSignInCancelled.
     */
    private var backupMode: Boolean = true

    /**
     * Holds the built client only while the scope permission request is pending, so
     * onActivityResult can resume with it.
     */
    private var drive: Drive? = null

    private var driveApi: DriveAppDataStore? = null

    /**
     * Only the app-data Drive scope is requested, both for the OAuth credential and for the
     * permission check.
     */
    private val scopes = Collections.singletonList(DriveScopes.DRIVE_APPDATA)

    /**
     * Replaced by each start method, so the most recent start decides whether a ready service runs
     * a backup or a restore.
     */
    private var listener: SignInListener? = null

    /**
     * The fixed code passed to onSignInError for every sign-in failure, whatever its cause.
     */
    private val signInErrorCode = 9000

    private val dataManager: RoomDataManager

    init {
        dataManager = RoomDataManager.getInstance(activity)
    }

    private fun notifySignInError() {
        callback?.onSignInError(signInErrorCode)
    }

    private fun notifySignInCancelled() {
        callback?.onSignInCancelled()
    }

    private fun onSignInFailed(exception: Exception) {
        // The listener maps this failure by mode: in backup mode it reports an error, in restore
        // mode a cancellation.
        DebugLog.error(TAG, "Unable to sign in.", exception)
        listener?.onSignInFailed(signInErrorCode)
    }

    private fun handleSignInResult(intent: Intent) {
        val googleAccountTask = GoogleSignIn.getSignedInAccountFromIntent(intent)

        // Success continues to service creation and failure goes to onSignInFailed; both run
        // asynchronously after the task completes.
        googleAccountTask.addOnSuccessListener { googleAccount: GoogleSignInAccount -> this.createDriveService(googleAccount) }.addOnFailureListener { exception: Exception -> this.onSignInFailed(exception) }
    }

    private fun createDriveService(googleAccount: GoogleSignInAccount) {
        val credential = GoogleAccountCredential.usingOAuth2(activity, scopes)
        credential.setSelectedAccount(googleAccount.account)

        val builder = Drive.Builder(
                NetHttpTransport(),
                GsonFactory(),
                credential
        )
        builder.setApplicationName("MemoWidget")
        // The Drive root URL comes from a string resource rather than the library default.
        builder.setRootUrl(activity.getString(StringRes.drive_root_url))

        val drive = builder.build()

        // The client is not used yet; authorization is checked first, and the client is passed on
        // only once the scope is granted.
        ensureDriveAuthorized(drive)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == requestCodeSignIn) {
            // A missing intent counts as failure even when the result code is OK.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                handleSignInResult(intent)
            } else {
                if (backupMode) {
                    notifySignInError()
                } else {
                    notifySignInCancelled()
                }
            }
            return
        }

        // Results for this code are ignored on purpose.
        if (requestCode == requestCodeSkip) {
            return
        }

        if (requestCode == requestCodeAuthorize) {
            if (resultCode != Activity.RESULT_OK || intent == null) {
                if (backupMode) {
                    notifySignInError()
                } else {
                    notifySignInCancelled()
                }
                return
            }

            // Resumes with the client stored by ensureDriveAuthorized; if none was stored, nothing
            // further happens.
            if (drive != null) {
                onDriveReady(drive!!)
            }
            return
        }

        // Only a failed recovery result is reported; a successful one triggers no further step
        // here.
        if (requestCode == requestCodeRecover && resultCode != Activity.RESULT_OK) {
            if (backupMode) {
                notifySignInError()
            } else {
                notifySignInCancelled()
            }
        }
    }

    fun startBackupSignIn() {
        DebugLog.info(TAG, "Requesting sign-in")
        backupMode = true

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build()

        val client = GoogleSignIn.getClient(activity, options)

        listener = object : SignInListener {
            override fun onSignInFailed(code: Int) {
                notifySignInError()
            }

            override fun onServiceReady(store: DriveAppDataStore?) {
                if (store != null) {
                    // The backup runs only when a store was built; a null store is silently
                    // dropped.
                    BackupProcessAsync(activity, this@DriveBackupHelper, store).executeBackup()
                }
            }
        }

        startActivityForResultLogged(
                activity,
                client.signInIntent,
                requestCodeSignIn)
    }

    fun onDriveReady(drive: Drive) {
        // The store is kept in a field and also passed to the listener, which starts the mode's
        // task.
        driveApi = DriveAppDataStore(drive)

        listener?.onServiceReady(driveApi)
        // Loading is cleared even if no listener is set.
        callback?.setLoading(false)
    }

    fun ensureDriveAuthorized(drive: Drive) {
        // The scope check uses the last signed-in account, not the account passed to
        // createDriveService.
        val oAuthAccount = GoogleSignIn.getLastSignedInAccount(activity)
        val hasDriveScope = GoogleSignIn.hasPermissions(oAuthAccount, Scope(DriveScopes.DRIVE_APPDATA))

        if (!hasDriveScope) {
            // Stored so the requestCodeAuthorize result can continue with this same client.
            this.drive = drive
            GoogleSignIn.requestPermissions(activity,
                    requestCodeAuthorize,
                    GoogleSignIn.getLastSignedInAccount(activity),
                    Scope(DriveScopes.DRIVE_APPDATA))

        } else {
            onDriveReady(drive)
        }

    }

    interface SignInListener {
        fun onSignInFailed(code: Int)

        fun onServiceReady(store: DriveAppDataStore?)
    }

    suspend fun insertMemoFromRestoreData(list: ArrayList<MemoData>) {
        DebugLog.debug(TAG, "::insertMemoFromRestoreData" + list.size)
        // Existing rows are loaded once, so memos inserted during this loop are not used for the
        // duplicate check.
        val dbDataList = dataManager.getMemoWidgetList()


        val groupColorMap = GroupColorRepository.getGroupColors(activity)

        // Counts only memos actually inserted; skipped duplicates are not counted.
        var index = 0

        if (list.size > 0) {
            for (memo in list) {
                DebugLog.debug(TAG, ":data" + memo.contents)

                // skip memos that already exist in the database
                if (isDuplicateMemo(dbDataList, memo)) continue

                val newId = dataManager.getNewMemoId()
                // Each restored memo gets a fresh local id, so its id from the backup is
                // discarded.
                memo._id = newId.toInt()

                if (!TextUtils.isEmpty(memo.groupColorId)) {
                    val item = groupColorMap[memo.groupColorId]
                    // A color id missing from the local map gives a null item, and groupsId
                    // becomes -1.
                    val groupId = getOrInsertGroupColor(item, memo.groupName)
                    memo.groupsId = groupId
                }

                val dbMemo = MemoMapper.toDbMemoData(memo)
                // A new sync id is generated, so a restored memo does not keep the sync identity
                // of its source.
                dbMemo.syncId = FirestoreManager.generateSyncId()

                // restored memos are stored as not deleted
                dbMemo.deleteType = DbMemoData.DeleteType.NOT_DELETED
                dataManager.insertMemo(dbMemo)

                val dbWidget = MemoMapper.toDbWidgetData(memo)

                dataManager.insertWidget(dbWidget)

                index++
            }

        }

        if (callback != null) {
            withContext(Dispatchers.Main) {
                // For example, 5 restored memos with 2 duplicates gives onRestoreCount(3); an
                // empty list or all duplicates gives onRestoreComplete.
                if (index > 0) callback.onRestoreCount(index) else callback.onRestoreComplete()
            }
        }

    }

    /**
     * Returns true at the first matching row; null inputs never count as duplicates.
     */
    private fun isDuplicateMemo(dbDataList: List<DbMemoWidgetData>?, memo: MemoData?): Boolean {
        if (dbDataList == null) return false
        if (memo == null) return false

        for (i in dbDataList.indices) {
            if (memo.isMemoTodoType()) {
                if (dbDataList[i].dbMemoData.isTodoType && StringUtils.isSame(memo.toTodoJson(), dbDataList[i].dbMemoData.todoContentJson)) {
                    return true
                }
            } else {
                if (StringUtils.isSameText(memo.contents, dbDataList[i].dbMemoData.memoContent, true) && StringUtils.isSameText(memo.title, dbDataList[i].dbMemoData.memoTitle, true)) {
                    return true
                }
            }
        }

        return false
    }

    private suspend fun getOrInsertGroupColor(groupColorItem: GroupColorItem?, groupName: String?): Long {
        // Returns -1 when no color item is known, which the caller stores as the memo's group id.
        if (groupColorItem == null) return -1

        var dbGroup = dataManager.getGroupByColorId(groupColorItem.id)

        if (dbGroup == null) {
            // An empty group name falls back to the color's hint name for the new group.
            val name = if (TextUtils.isEmpty(groupName)) groupColorItem.hintName else groupName

            dbGroup = DbGroupData(name, groupColorItem.id)
            // The returned insert value becomes the group id, so a newly created group needs no
            // second lookup.
            dbGroup.groupId = dataManager.insertGroup(dbGroup)
        }

        return dbGroup!!.groupId
    }

    fun startRestoreSignIn() {
        DebugLog.info(TAG, "Requesting sign-in")
        // Restore mode sends failures to onSignInCancelled instead of onSignInError.
        backupMode = false

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build()

        val client = GoogleSignIn.getClient(activity, options)

        listener = object : SignInListener {
            override fun onSignInFailed(code: Int) {
                notifySignInCancelled()
            }

            override fun onServiceReady(store: DriveAppDataStore?) {
                if (store != null) {
                    // Only a non-null store starts the restore task.
                    DriveRestoreTask(activity, this@DriveBackupHelper, store).execute()
                }
            }
        }

        startActivityForResultLogged(
                activity,
                client.signInIntent,
                requestCodeSignIn)
    }

    /**
     * Callback to report to when restore is complete.
     */
    interface BackupCallback {
        fun setLoading(isLoading: Boolean)

        fun onSignInCancelled()

        fun onSignInError(textRes: Int)

        fun onRestoreComplete()

        fun onRestoreCount(count: Int)

        fun onRequestFailed(error: Int)
    }

    companion object {

        private val TAG: String = DriveBackupHelper::class.java.simpleName

        @JvmStatic
        fun startActivityForResultLogged(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)

        }
    }
}
