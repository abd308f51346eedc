package loyalty.redeem

import app.api.mapping.BaseInteractor
import app.api.mapping.ServiceResult
import app.api.mapping.StickerRedeemLambda

/** Runs the redeem call as a service call of this interactor; [useCache] is performServiceCall's allowLogout. */
@Suppress("UNCHECKED_CAST")
internal suspend fun BaseInteractor.performRequest(useCache: Boolean, call: StickerRedeemLambda): ServiceResult<Any?> =
    performServiceCall(useCache) { call() as retrofit2.Response<Any?> }
