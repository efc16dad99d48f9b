/*
 * Runs an account-withdrawal screen. Selected reasons and the confirmation flag live in a state
 * flow and are mirrored into SavedStateHandle, so they survive process recreation. The withdrawal
 * request goes out as a Retrofit call, and a success leads to sign-out, local data cleanup and the
 * SUCCEEDED status. Status moves from IDLE to SUBMITTING, then to FAILED or SUCCEEDED, and
 * SUCCEEDED becomes CONSUMED once the UI reads it; clearError takes FAILED back to IDLE. The
 * pending call is kept so that onCleared can cancel it and the callbacks can ignore the cancelled
 * result.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.data.AccountWithdrawalLocalDataCleaner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AccountWithdrawalViewModel(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val localDataCleaner: AccountWithdrawalLocalDataCleaner,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The starting state is rebuilt from the saved handle. A reason counts as selected only when
     * the key named after it holds true, and a missing or false key leaves it out.
     */
    private val mutableState = MutableStateFlow(
        WithdrawalUiState(
            selectedReasons = WithdrawalReason.entries
                .filter { savedStateHandle.get<Boolean>(it.name) == true }
                .toSet(),
            confirmationRequested = savedStateHandle
                .get<Boolean>(KEY_WITHDRAWAL_CONFIRMATION_REQUESTED) == true,
        ),
    )
    /** 탈퇴 사유와 API 요청 상태 */
    val state: StateFlow<WithdrawalUiState> = mutableState.asStateFlow()
    /**
     * This is replaced on each submit, so onCleared cancels only the latest request.
     */
    private var pendingCall: Call<Void>? = null

    /** 빈 사유로 서버에 탈퇴를 요청한다. */
    fun submitWithdrawal() {
        val currentState = state.value
        if (!currentState.canSubmit) return
        // 요청 시작 후에는 확인 대기 상태를 해제한다.
        cancelConfirmation()
        // SUBMITTING is set before the user id is checked, so a missing or blank id moves straight
        // from SUBMITTING to FAILED.
        mutableState.value = state.value.copy(status = WithdrawalStatus.SUBMITTING)
        val userId = sessionManager.getUserId()
        if (userId.isNullOrBlank()) {
            mutableState.value = state.value.copy(status = WithdrawalStatus.FAILED)
            return
        }

        try {
            val call = ApiFactory.accountApi(context)
                .withdraw(userId, mapOf("reason" to ""))
            pendingCall = call
            call?.enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // A call cancelled by onCleared returns here without touching state, so
                    // nothing is written after the ViewModel is cleared.
                    if (call.isCanceled) return
                    if (response.isSuccessful) {
                        // Any 2xx hands the final status to signOut. Only a non-2xx response, for
                        // example HTTP 500, logs its code and sets FAILED.
                        signOut(userId)
                        return
                    }
                    AppLogger.logWarning("Account withdrawal failed: HTTP %s", response.code())
                    mutableState.value = state.value.copy(status = WithdrawalStatus.FAILED)
                }

                override fun onFailure(call: Call<Void>, error: Throwable) {
                    if (call.isCanceled) return
                    AppLogger.logError(error, "Account withdrawal request failed")
                    mutableState.value = state.value.copy(status = WithdrawalStatus.FAILED)
                }
            })
        } catch (exception: Exception) {
            // This catches exceptions thrown while building or enqueuing the call, before any
            // callback can run.
            AppLogger.logException(exception, "Account withdrawal request could not start")
            mutableState.value = state.value.copy(status = WithdrawalStatus.FAILED)
        }
    }

    fun clearError() {
        // Only FAILED is reset, so a request in flight or a success that has not been consumed is
        // left as it is.
        if (state.value.status == WithdrawalStatus.FAILED) {
            mutableState.value = state.value.copy(status = WithdrawalStatus.IDLE)
        }
    }

    /** 성공 이벤트를 한 번만 소비한다. */
    fun consumeSuccess(): Boolean {
        // The first call after success returns true and moves to CONSUMED, and every later call
        // returns false.
        if (state.value.status != WithdrawalStatus.SUCCEEDED) return false
        mutableState.value = state.value.copy(status = WithdrawalStatus.CONSUMED)
        return true
    }

    fun toggleReason(reason: WithdrawalReason) {
        val currentState = state.value
        // Reasons can change only while IDLE, so they are frozen during and after a request.
        if (currentState.status != WithdrawalStatus.IDLE) return
        val updatedReasons = currentState.selectedReasons
            .toMutableSet()
            .also { reasons ->
                if (!reasons.add(reason)) {
                    reasons.remove(reason)
                }
            }
        // Storing true or false under the reason's name matches the filter used when the state is
        // restored.
        savedStateHandle[reason.name] = reason in updatedReasons
        mutableState.value = currentState.copy(
            selectedReasons = updatedReasons,
        )
    }

    fun requestConfirmation() {
        val currentState = state.value
        if (!currentState.canSubmit) return
        // The flag is written to the saved handle as well as the state, so a pending confirmation
        // dialog comes back after recreation.
        savedStateHandle[KEY_WITHDRAWAL_CONFIRMATION_REQUESTED] = true
        mutableState.value = currentState.copy(confirmationRequested = true)
    }

    fun cancelConfirmation() {
        // This is unconditional, because submitWithdrawal also calls it to drop the confirmation
        // once sending begins.
        savedStateHandle[KEY_WITHDRAWAL_CONFIRMATION_REQUESTED] = false
        mutableState.value = state.value.copy(confirmationRequested = false)
    }

    override fun onCleared() {
        pendingCall?.cancel()
        super.onCleared()
    }

    private companion object {
        const val KEY_WITHDRAWAL_CONFIRMATION_REQUESTED =
            "account_withdrawal_confirmation_requested"
    }

    /** 탈퇴 성공 후 로그아웃하고 로컬 데이터를 정리한 뒤 성공 상태로 바꾼다. */
    private fun signOut(userId: String) {
        // The analytics event is logged while the session still exists. Then the user property is
        // cleared, the session is signed out and the snapshot listener is removed. Only after that
        // does the coroutine clean local data and set SUCCEEDED.
        AnalyticsTracker2.INSTANCE.ensureFirebase(context)
        AnalyticsTracker2.INSTANCE.logEvent(
            "sign_out",
            mapOf(
                "tdb_device_id" to PrefsHelper.getDeviceId(context),
                "user_id" to userId,
            ),
        )
        AnalyticsTracker2.INSTANCE.setUserProperty("")
        sessionManager.signOut2()
        (context.applicationContext as? MemoWidgetApplication)?.syncController
            ?.unregisterMemoSnapshotListener()
        // The cleanup runs in viewModelScope, so if the ViewModel is cleared before
        // clearAfterAccountWithdrawal finishes, SUCCEEDED is never set.
        viewModelScope.launch {
            localDataCleaner.clearAfterAccountWithdrawal()
            mutableState.value = state.value.copy(status = WithdrawalStatus.SUCCEEDED)
        }
    }

}
