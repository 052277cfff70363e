/*
 * Library code that the original build merged into DispatchingLambda (androidx.credentials play-services
 * controller $r8$lambda synthetics, Compose layout rounding, a kotlinx.serialization enum descriptor, runBlocking
 * results boxed in a Ref). Left out of the build because it needs the libraries' internals; nothing in the app
 * constructs these kinds.
 */
package unnamed

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import org.json.JSONException

object DispatchingLambdaLibraryKinds {
            // Kind 0 passes the controller and a CredentialFailure to the controller's static
            // helper and returns its result. Kinds 2 to 17 follow the same pattern with other
            // controllers and argument types.
    fun kind0(first: Any, second: Any): Any? = CreateDigitalCredentialController.`$r8$lambda$RqyeA5QrqFE0W_Iky6IRdlNzPqk`(
                first as CreateDigitalCredentialController,
                second as CredentialFailure)

    fun kind2(first: Any, second: Any): Any? = CreatePasswordCredentialController.`$r8$lambda$OS0365DccPc0kfp3Wy5TuxWjQM0`(
                first as CreatePasswordCredentialController,
                second as CredentialFailure)

    fun kind3(first: Any, second: Any): Any? = CreatePasswordCredentialController.`$r8$lambda$7i9HaVX2YtwwpdV3dLNEkUu8Gsg`(
                first as CreatePasswordCredentialController, second as CredentialResponse)

    fun kind4(first: Any, second: Any): Any? = CreatePublicKeyCredentialController.`$r8$lambda$7Pbaj8QY0qWYXijdVr1avx6m7cE`(
                first as CreatePublicKeyCredentialController, second as CredentialFailure)

    fun kind5(first: Any, second: Any): Any? = CreatePublicKeyCredentialController.`$r8$lambda$cXqt7RJ41JfjJIeUD7hpYzA5MEM`(
                first as CreatePublicKeyCredentialController, second as CredentialResponse)

    fun kind6(first: Any, second: Any): Any? = CredentialProviderBeginSignInController.`$r8$lambda$g3Vvfv8fz2sC8IKs6dAYFNxPM9c`(
                first as CredentialProviderBeginSignInController, second as SignInResult)

    fun kind7(first: Any, second: Any): Any? = CredentialProviderBeginSignInController.`$r8$lambda$XYSM6gKR0lvMg_lQxjkap1gMtlI`(
                first as CredentialProviderBeginSignInController, second as FlowState)

    fun kind8(first: Any, second: Any): Any? = CredentialProviderBeginSignInController.`$r8$lambda$waf9J2Q2iu_Jv6ng6bWVjqCO3M4`(
                first as CredentialProviderBeginSignInController, second as SignInError)

    fun kind9(first: Any, second: Any): Any? = CredentialProviderCreatePasswordController.`$r8$lambda$yMEaevrdl94wqkNKbqT2jBvE_nI`(
                first as CredentialProviderCreatePasswordController, second as CredentialResponse)

    fun kind10(first: Any, second: Any): Any? = CredentialProviderCreatePasswordController.`$r8$lambda$wfYryug0mga7GcBFvFrtxrNu1C0`(
                first as CredentialProviderCreatePasswordController, second as CredentialFailure)

    fun kind11(first: Any, second: Any): Any? = CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$zIoiRx81t3DKhQPivKDCKHlmFUk`(
                first as CredentialProviderCreatePublicKeyCredentialController, second as JSONException)

    fun kind12(first: Any, second: Any): Any? = CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$EHEMpmxLLDuRrBEOfqAj5NAw998`(
                first as CredentialProviderCreatePublicKeyCredentialController, second as Throwable)

    fun kind13(first: Any, second: Any): Any? = CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$tMlp5CR9RweECHA2WWRJ6onKrVY`(
                first as CredentialProviderCreatePublicKeyCredentialController, second as CredentialFailure)

    fun kind14(first: Any, second: Any): Any? = CredentialProviderGetSignInIntentController.`$r8$lambda$aHrcgRlEsXrMYr_nCfjpRjwptf4`(
                first as CredentialProviderGetSignInIntentController, second as SignInResult)

    fun kind15(first: Any, second: Any): Any? = CredentialProviderGetSignInIntentController.`$r8$lambda$nl5Mzv__Z8ZHY3fHuVyEJDFXtdA`(
                first as CredentialProviderGetSignInIntentController, second as FlowState)

    fun kind16(first: Any, second: Any): Any? = CredentialProviderGetSignInIntentController.`$r8$lambda$_5_l1Ep_bOqnbMrFOX5fEkkTmLA`(
                first as CredentialProviderGetSignInIntentController, second as SignInError)

    fun kind17(first: Any, second: Any): Any? = CredentialProviderGetSignInIntentController.`$r8$lambda$9XcfrpIuJxZmXvgaPPKqXQliVj0`(
                first as CredentialProviderGetSignInIntentController, second as SignInIntentResult)

    fun kind19(first: Any, second: Any): Any? = run {
                // Kind 19 invokes the second action to get the bounds, rounds them with the first
                // object, and packs the result into a long. It returns that value wrapped in a
                // TimestampValue rather than UnitResult.
                val packed = TypeSystemBase.toPackedLong((first as PxRounded).round(
                            (second as Action).invoke() as LayoutBounds
                    )
                )
                TimestampValue(packed)
            }

    fun kind22(first: Any, second: Any): Any? = run {
                // Kind 22 builds a descriptor named by the second object and sized to the value
                // count. It adds each value's name, in array order, as a non-optional element. An
                // empty values array gives a descriptor with no elements.
                val values = (first as EnumValuesSerializer).values
                val descriptor = EnumTypeDescriptor(
                    second as String,
                    values.size)
                for (element in values) {
                    descriptor.addElement(element.name, false)
                }
                descriptor
            }

    fun kind26(first: Any, second: Any): Any? = run {
                (first as FlowState).value = BlockingRunner.run(
                    second as PendingSource, DefaultContext.INSTANCE)
                UnitResult.INSTANCE
            }

    fun kind27(first: Any, second: Any): Any? = run {
                (first as FlowState).value = (
                        second as DelegateTo).resolve()
                UnitResult.INSTANCE
            }

    fun kind28(first: Any, second: Any): Any? = run {
                (first as FlowState).value = BlockingRunner.run(
                    second as RequiredSource, DefaultContext.INSTANCE)
                UnitResult.INSTANCE
            }
}
