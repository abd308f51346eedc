package signup.success

class LoyaltyLoadLambda(private val dependencies: SignupSuccessDependencies) {

    suspend
    operator
    /**
     * Returns Any, so callers must check the type, such as ServiceResult.Response.
     */
    fun invoke(): Any {
        return dependencies.loyaltyInteractor.getMember(true)
    }
}
