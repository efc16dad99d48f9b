package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

object AccountUtils {
    /**
     * The accounts registered on the device that this app can see.
     */
    @JvmStatic
    fun getAccounts(context: Context): Array<Account> {
        return AccountManager.get(context).accounts
    }
}
