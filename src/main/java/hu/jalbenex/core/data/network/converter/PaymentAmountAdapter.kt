package hu.jalbenex.core.data.network.converter

import com.adyen.checkout.components.core.Amount
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Reads and writes a payment amount (currency and minor units) with the payment model's own fields. */
class PaymentAmountAdapter {
    private val adapter = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(Amount::class.java)

    @FromJson
    fun fromJson(reader: JsonReader): Amount? = adapter.fromJson(reader)

    @ToJson
    fun toJson(writer: JsonWriter, value: Amount?) = adapter.toJson(writer, value)
}
