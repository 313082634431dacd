/*
 * Posts the user's token, the uid (empty when null), the did and the task id to the doubling
 * endpoint, and maps Retrofit's outcome onto the callback.
 */
package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Response

/** Claims the doubled gold of a task's reward video; the callback hears the answer and its code. */
class GoldRequest(private val callback: AddGoldCallback<GoldBean>) {
    fun request(userId: String?, did: String, taskId: String) {
        NetworkClient.getApi().doubleGold(UserManager.getInstance().token,
            mapOf("uid" to (userId ?: ""), "did" to did, "task_id" to taskId))
            .enqueue(object : retrofit2.Callback<QdResponse<GoldBean>> {
                override fun onResponse(call: Call<QdResponse<GoldBean>>, response: Response<QdResponse<GoldBean>>) {
                    val body = response.body()
                    // A missing body, as with a non-2xx status, reports the HTTP message and
                    // status code. Any parsed envelope goes to onSuccess, with 200 for envelope
                    // code 1 and the envelope's own code otherwise, so callers must check the
                    // code.
                    if (body == null) callback.onFailed(response.message(), response.code())
                    else callback.onSuccess(body.data, if (body.isSuccess) 200 else body.code)
                }

                override fun onFailure(call: Call<QdResponse<GoldBean>>, t: Throwable) {
                    // Network and parsing failures arrive here and report -1.
                    callback.onFailed(t.message ?: "", -1)
                }
            })
    }
}
