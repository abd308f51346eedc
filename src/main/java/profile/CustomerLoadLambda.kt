/*
 * Suspends to fetch the survey from the customer interactor and maps the result with a
 * SurveyMapper.
 */
package profile

class CustomerLoadLambda(private val dependencies: ProfileDependencies) {

    suspend operator fun invoke() = dependencies.customerInteractor.getSurvey().map(SurveyMapper())
}
