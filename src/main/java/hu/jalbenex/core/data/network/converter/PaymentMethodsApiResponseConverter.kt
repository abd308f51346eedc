package hu.jalbenex.core.data.network.converter

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Reads and writes the payment-methods answer (stored cards and payment methods) with the payment model's own fields. */
class PaymentMethodsApiResponseConverter {
    private val adapter = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(PaymentMethodsApiResponse::class.java)

    @FromJson
    fun fromJson(reader: JsonReader): PaymentMethodsApiResponse? = adapter.fromJson(reader)

    @ToJson
    fun toJson(writer: JsonWriter, value: PaymentMethodsApiResponse?) = adapter.toJson(writer, value)
}
