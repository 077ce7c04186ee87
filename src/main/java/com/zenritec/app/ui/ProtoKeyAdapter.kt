/*
 * One object serves many single-method interfaces, and the kind passed at construction chooses the
 * branch inside each method that switches on it. Methods such as acquire, accept, test and
 * onApplyInsets never read kind. The key methods form a round trip: writeParameters turns HMAC,
 * KMS-AEAD or KMS-envelope parameters into a key template and readParameters parses it back.
 * writeKey and readKey do the same for whole keys, and createPrimitive turns a key into a MAC or
 * AEAD object. A kind that no branch names falls into that method's last branch, and its cast then
 * decides whether the input is accepted.
 */
package com.zenritec.app.ui

import android.content.res.Configuration
import android.media.UnsupportedSchemeException
import android.view.View
import com.zenritec.app.lemuroid.app.RetrofitConverters
import java.security.GeneralSecurityException
import java.util.UUID
import java.util.concurrent.ExecutorService
import okhttp3.ResponseBody

/**
 * Shared implementation behind several small callbacks; [kind] selects which behaviour a method uses.
 */
class ProtoKeyAdapter(@JvmField val kind: Int) :
    SharedCallback,
    MediaDrmHandle.Provider,
    ExecutorCallback,
    KeyWriter.Handler,
    ParamsWriter.Handler,
    ParamsReader.Handler,
    KeyReader.Handler,
    PrimitiveFactory.Handler,
    ValueMapper,
    ActivityState,
    BodyConverter,
    InsetsListener,
    RangeCheck,
    ValueSupplier {

    /**
     * Returns the configuration's font weight adjustment unchanged; JvmStatic lets Java callers
     * use it without an adapter instance.
     */
    companion object {
        @JvmStatic
        fun fontWeightAdjustment(configuration: Configuration): Int {
            return configuration.fontWeightAdjustment
        }
    }

    /**
     * The inner handlers turn any Exception from FrameworkDrm construction, an unsupported scheme
     * included, into DrmUnsupportedException. The outer handler turns that into a log line plus
     * NoOpMediaDrm, so callers get a handle instead of an exception for those failures.
     */
    override fun acquire(uuid: UUID): MediaDrmHandle {
        try {
            try {
                return FrameworkDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw DrmUnsupportedException(e)
            } catch (e: Exception) {
                throw DrmUnsupportedException(e)
            }
        } catch (e: DrmUnsupportedException) {
            // Fall back to a DRM stand-in when the framework one can't be created
            MediaLog.error("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            return NoOpMediaDrm()
        }
    }

    /**
     * Shuts down the executor passed in; a null or non-ExecutorService argument fails the cast and
     * throws.
     */
    override fun accept(o: Any?) {
        (o as ExecutorService).shutdown()
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            2 -> {
                // Kind 2 renders a pair as "name: value"; for example, name "Accept" and value
                // "text/html" give "Accept: text/html".
                val pair = o as NameValuePair
                return "${pair.name}: ${pair.value}"
            }
            else -> {
                val player = o as PlayerCore
                // checkThread runs before playbackInfo is read. The entries are then mapped
                // through EntryMapper(1) and passed to ListCopier.copyOf, whose result is
                // returned.
                player.checkThread()
                return ListCopier.copyOf(ListViews.transform(player.playbackInfo.entries, EntryMapper(1)))
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun writeKey(key: CryptoKey): KeySerialization {
        // Kinds 10 and 19 and the fallback write HMAC, KMS-AEAD and KMS-envelope keys; readKey
        // kinds 11 and 20 and its fallback parse that output back.
        when (kind) {
            10 -> {
                val hmacKey = key as HmacSecretKey
                val keyBuilder = HmacKeyProto.newBuilder()
                val parameters = hmacKey.parameters
                val paramsBuilder = HmacParamsProto.newBuilder()
                val tagSize = parameters.tagSize
                // The code calls copyOnWrite on a builder before every direct write to its
                // instance; keep that pairing when adding fields to any of these builders.
                paramsBuilder.copyOnWrite()
                HmacParamsProto.setTagSize(paramsBuilder.instance as HmacParamsProto, tagSize)
                val hash = HmacEnumMaps.hashTypes.toProto(parameters.hashType) as HashTypeProto
                paramsBuilder.copyOnWrite()
                HmacParamsProto.setHash(paramsBuilder.instance as HmacParamsProto, hash)
                val params = paramsBuilder.build() as HmacParamsProto
                keyBuilder.copyOnWrite()
                HmacKeyProto.setParams(keyBuilder.instance as HmacKeyProto, params)
                // The raw secret bytes go into the key proto, so this serialization carries the
                // key material itself and is tagged SYMMETRIC below.
                val keyBytes = hmacKey.keyBytes.bytes.toByteArray()
                val keyValue = ByteBlocks.copyFrom(0, keyBytes, keyBytes.size)
                keyBuilder.copyOnWrite()
                HmacKeyProto.setKeyValue(keyBuilder.instance as HmacKeyProto, keyValue)
                val serialized = (keyBuilder.build() as HmacKeyProto).toByteString()
                // The output prefix kind comes from the parameters' variant, and idRequirement is
                // passed through from the key unchanged.
                val outputPrefix = HmacEnumMaps.outputPrefixes.toProto(hmacKey.parameters.variant) as OutputPrefixKind
                val idRequirement = hmacKey.idRequirement
                return KeySerialization.create(
                    "type.googleapis.com/google.crypto.tink.HmacKey",
                    serialized,
                    KeyMaterialKind.SYMMETRIC,
                    outputPrefix,
                    idRequirement
                )
            }
            19 -> {
                val kmsKey = key as LegacyKmsKey
                val keyBuilder = KmsAeadKeyProto.newBuilder()
                val paramsBuilder = KmsAeadKeyFormatProto.newBuilder()
                // Only the key URI is stored and no key bytes exist here. That is why the
                // serialization is tagged REMOTE and why createPrimitive kind 14 resolves the URI
                // through KmsClientRegistry.
                val keyUri = kmsKey.parameters.keyUri
                paramsBuilder.copyOnWrite()
                KmsAeadKeyFormatProto.setKeyUri(paramsBuilder.instance as KmsAeadKeyFormatProto, keyUri)
                val params = paramsBuilder.build() as KmsAeadKeyFormatProto
                keyBuilder.copyOnWrite()
                KmsAeadKeyProto.setParams(keyBuilder.instance as KmsAeadKeyProto, params)
                val serialized = (keyBuilder.build() as KmsAeadKeyProto).toByteString()
                val outputPrefix = LegacyKmsSerialization.toOutputPrefix(kmsKey.parameters.variant)
                val idRequirement = kmsKey.idRequirement
                return KeySerialization.create(
                    "type.googleapis.com/google.crypto.tink.KmsAeadKey",
                    serialized,
                    KeyMaterialKind.REMOTE,
                    outputPrefix,
                    idRequirement
                )
            }
            else -> {
                val envelopeKey = key as LegacyKmsEnvelopeKey
                val keyBuilder = KmsEnvelopeKeyProto.newBuilder()
                // The envelope format comes whole from
                // LegacyKmsEnvelopeSerialization.toFormatProto, so this branch sets no params
                // fields itself.
                val format = LegacyKmsEnvelopeSerialization.toFormatProto(envelopeKey.parameters)
                keyBuilder.copyOnWrite()
                KmsEnvelopeKeyProto.setParams(keyBuilder.instance as KmsEnvelopeKeyProto, format)
                val serialized = (keyBuilder.build() as KmsEnvelopeKeyProto).toByteString()
                val outputPrefix = LegacyKmsEnvelopeSerialization.toOutputPrefix(envelopeKey.parameters.variant)
                val idRequirement = envelopeKey.idRequirement
                return KeySerialization.create(
                    "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
                    serialized,
                    KeyMaterialKind.REMOTE,
                    outputPrefix,
                    idRequirement
                )
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun readParameters(serialization: ParamsSerialization): KeyParameters {
        // Kinds 9 and 18 and the fallback read the templates that writeParameters kinds 8 and 17
        // and its fallback produce.
        when (kind) {
            9 -> {
                val template = serialization.template
                // A wrong type URL throws IllegalArgumentException rather than
                // GeneralSecurityException, so callers that catch only the declared exception will
                // not see it as a parse failure.
                if (template.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseParameters: " + template.typeUrl
                    )
                }
                val format: HmacKeyFormatProto
                try {
                    format = HmacKeyFormatProto.parseFrom(template.value, ProtoExtensions.empty())
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing HmacParameters failed: ", e)
                }
                // Only format version 0 is accepted; any other value is rejected before a builder
                // is made.
                if (format.version != 0) {
                    throw GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.version)
                }
                val builder = HmacKeyParameters.builder()
                // The key size comes from the format and the tag size and hash from its nested
                // params. The variant comes from the template's output prefix type.
                builder.keySize = format.keySize
                builder.tagSize = format.params.tagSize
                builder.hashType = HmacEnumMaps.hashTypes.fromProto(format.params.hash) as HmacHashType
                builder.variant = HmacEnumMaps.outputPrefixes.fromProto(template.outputPrefixType) as HmacVariant
                return builder.build()
            }
            18 -> {
                val template = serialization.template
                if (template.typeUrl != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + template.typeUrl
                    )
                }
                val format: KmsAeadKeyFormatProto
                try {
                    format = KmsAeadKeyFormatProto.parseFrom(template.value, ProtoExtensions.empty())
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e)
                }
                val keyUri = format.keyUri
                // The KMS AEAD template holds only the URI, so the parameters are that URI plus
                // the variant mapped from the output prefix type.
                val variant = LegacyKmsSerialization.toVariant(template.outputPrefixType)
                return LegacyKmsParameters(keyUri, variant)
            }
            else -> {
                val template = serialization.template
                if (template.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: " + template.typeUrl
                    )
                }
                val format: KmsEnvelopeKeyFormatProto
                try {
                    format = KmsEnvelopeKeyFormatProto.parseFrom(template.value, ProtoExtensions.empty())
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
                }
                // Turning the DEK format and output prefix type into parameters is left to
                // LegacyKmsEnvelopeSerialization.toParameters.
                return LegacyKmsEnvelopeSerialization.toParameters(format, template.outputPrefixType)
            }
        }
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // Kind 25 uses parseResponse and every other kind uses readResponse; both receive value
        // cast to ResponseBody.
        return when (kind) {
            25 -> RetrofitConverters.parseResponse(body)
            else -> RetrofitConverters.readResponse(body)
        }
    }

    /**
     * Ignores all five arguments and returns false.
     */
    override fun test(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean {
        return false
    }

    @Throws(GeneralSecurityException::class)
    override fun readKey(serialization: KeySerialization): CryptoKey {
        when (kind) {
            11 -> {
                // This check sits outside the try, so a wrong type URL reaches the caller as
                // IllegalArgumentException, not GeneralSecurityException.
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = HmacKeyProto.parseFrom(serialization.value, ProtoExtensions.empty())
                    if (keyProto.version != 0) {
                        // The handlers below do not catch this GeneralSecurityException, so it
                        // reaches the caller with its own message.
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = HmacKeyParameters.builder()
                    // The key size is taken from the stored key bytes, so a proto holding 32 bytes
                    // yields keySize 32.
                    paramsBuilder.keySize = keyProto.keyValue.size()
                    paramsBuilder.tagSize = keyProto.params.tagSize
                    paramsBuilder.hashType = HmacEnumMaps.hashTypes.fromProto(keyProto.params.hash) as HmacHashType
                    paramsBuilder.variant = HmacEnumMaps.outputPrefixes.fromProto(serialization.outputPrefix) as HmacVariant
                    val parameters = paramsBuilder.build()
                    // The key is built from the parsed parameters, the proto's key bytes wrapped
                    // in SecretKeyBytes, and the serialization's idRequirement.
                    val keyBuilder = HmacSecretKey.Builder(null)
                    keyBuilder.parameters = parameters
                    val keyBytes = keyProto.keyValue.toByteArray()
                    keyBuilder.keyBytes = SecretKeyBytes(ImmutableBytes.copyFrom(keyBytes))
                    keyBuilder.idRequirement = serialization.idRequirement
                    return keyBuilder.build()
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
            20 -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
                    throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
                }
                try {
                    val keyProto = KmsAeadKeyProto.parseFrom(serialization.value, ProtoExtensions.empty())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyProto)
                    }
                    val keyUri = keyProto.params.keyUri
                    val variant = LegacyKmsSerialization.toVariant(serialization.outputPrefix)
                    // The variant comes from the serialization's output prefix; the key holds only
                    // the URI-based parameters and the idRequirement.
                    return LegacyKmsKey.create(LegacyKmsParameters(keyUri, variant), serialization.idRequirement)
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e)
                }
            }
            else -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey")
                }
                try {
                    val keyProto = KmsEnvelopeKeyProto.parseFrom(serialization.value, ProtoExtensions.empty())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException(
                            "KmsEnvelopeAeadKeys are only accepted with version 0, got " + keyProto
                        )
                    }
                    // The envelope parameters are rebuilt by toParameters from the proto's params
                    // and the serialization's output prefix.
                    return LegacyKmsEnvelopeKey.create(
                        LegacyKmsEnvelopeSerialization.toParameters(keyProto.params, serialization.outputPrefix),
                        serialization.idRequirement
                    )
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e)
                }
            }
        }
    }

    /**
     * Returns false on every call.
     */
    override fun isActive(): Boolean {
        return false
    }

    /**
     * Each call delegates to DefaultFactory.create and returns its result.
     */
    override fun get(): Any? {
        return DefaultFactory.create()
    }

    @Throws(GeneralSecurityException::class)
    override fun writeParameters(parameters: KeyParameters): ParamsSerialization {
        // Kinds 8 and 17 and the fallback build key templates for HMAC, KMS-AEAD and KMS-envelope
        // parameters. Each sets the type URL, the serialized format as the value, and the output
        // prefix type.
        when (kind) {
            8 -> {
                val hmacParameters = parameters as HmacKeyParameters
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey")
                val formatBuilder = HmacKeyFormatProto.newBuilder()
                val paramsBuilder = HmacParamsProto.newBuilder()
                val tagSize = hmacParameters.tagSize
                paramsBuilder.copyOnWrite()
                HmacParamsProto.setTagSize(paramsBuilder.instance as HmacParamsProto, tagSize)
                val hash = HmacEnumMaps.hashTypes.toProto(hmacParameters.hashType) as HashTypeProto
                paramsBuilder.copyOnWrite()
                HmacParamsProto.setHash(paramsBuilder.instance as HmacParamsProto, hash)
                val params = paramsBuilder.build() as HmacParamsProto
                formatBuilder.copyOnWrite()
                HmacKeyFormatProto.setParams(formatBuilder.instance as HmacKeyFormatProto, params)
                // Unlike writeKey, the template carries the key size but no key bytes, as
                // parameters hold none.
                val keySize = hmacParameters.keySize
                formatBuilder.copyOnWrite()
                HmacKeyFormatProto.setKeySize(formatBuilder.instance as HmacKeyFormatProto, keySize)
                templateBuilder.setValue((formatBuilder.build() as HmacKeyFormatProto).toByteString())
                templateBuilder.setOutputPrefixType(
                    HmacEnumMaps.outputPrefixes.toProto(hmacParameters.variant) as OutputPrefixKind
                )
                return ParamsSerialization.create(templateBuilder.build() as KeyTemplateProto)
            }
            17 -> {
                val kmsParameters = parameters as LegacyKmsParameters
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey")
                val formatBuilder = KmsAeadKeyFormatProto.newBuilder()
                val keyUri = kmsParameters.keyUri
                formatBuilder.copyOnWrite()
                KmsAeadKeyFormatProto.setKeyUri(formatBuilder.instance as KmsAeadKeyFormatProto, keyUri)
                templateBuilder.setValue((formatBuilder.build() as KmsAeadKeyFormatProto).toByteString())
                // The template value holds only the key URI; the variant travels in the output
                // prefix type.
                templateBuilder.setOutputPrefixType(LegacyKmsSerialization.toOutputPrefix(kmsParameters.variant))
                return ParamsSerialization.create(templateBuilder.build() as KeyTemplateProto)
            }
            else -> {
                val envelopeParameters = parameters as LegacyKmsEnvelopeParameters
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")
                templateBuilder.setValue(LegacyKmsEnvelopeSerialization.toFormatProto(envelopeParameters).toByteString())
                templateBuilder.setOutputPrefixType(LegacyKmsEnvelopeSerialization.toOutputPrefix(envelopeParameters.variant))
                return ParamsSerialization.create(templateBuilder.build() as KeyTemplateProto)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: CryptoKey): Any {
        // Kinds 6 and 7 build HMAC objects, kind 14 a KMS AEAD and the fallback an envelope AEAD.
        // The two AEAD branches wrap their result in PrefixedAead with the key's output prefix
        // bytes.
        when (kind) {
            6 -> {
                val hmacKey = key as HmacSecretKey
                val mac = FipsHmacMac(hmacKey)
                // Kind 6 throws GeneralSecurityException when fipsSupport reports it is
                // unavailable; otherwise it returns the FipsHmacMac.
                if (!FipsHmacMac.fipsSupport.isAvailable()) {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
                return mac
            }
            7 -> {
                val hmacKey = key as HmacSecretKey
                // Kind 7 returns an HmacComputation with no FIPS availability check.
                return HmacComputation(hmacKey)
            }
            14 -> {
                val kmsKey = key as LegacyKmsKey
                // The AEAD for the key URI is looked up through KmsClientRegistry each time a
                // primitive is made.
                val aead = KmsClientRegistry.get(kmsKey.parameters.keyUri).getAead(kmsKey.parameters.keyUri)
                val outputPrefix = kmsKey.outputPrefix.toByteArray()
                return PrefixedAead(aead, outputPrefix)
            }
            else -> {
                val envelopeKey = key as LegacyKmsEnvelopeKey
                val parameters = envelopeKey.parameters
                val kekUri = parameters.kekUri
                val dekParameters = parameters.dekParameters
                // The KEK AEAD is resolved from its URI. The DEK parameters are serialized and
                // reparsed into a KeyTemplateProto, which KmsEnvelopeCipher takes along with that
                // AEAD.
                val kekAead = KmsClientRegistry.get(kekUri).getAead(kekUri)
                val dekTemplate: KeyTemplateProto
                try {
                    dekTemplate = KeyTemplateProto.parseFrom(ProtoParamsFormat.serialize(dekParameters), ProtoExtensions.empty())
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException(e)
                }
                val envelope = KmsEnvelopeCipher(dekTemplate, kekAead)
                val outputPrefix = envelopeKey.outputPrefix.toByteArray()
                return PrefixedAead(envelope, outputPrefix)
            }
        }
    }

    override fun onApplyInsets(mView: View, insets: InsetsCompat): InsetsCompat {
        // The insets for mask 647 are applied as the view's padding, replacing any padding it had.
        // The method returns CONSUMED instead of the incoming insets.
        val comps: Viewport = insets.impl.getInsets(647)
        mView.setPadding(comps.left, comps.top, comps.right, comps.bottom)
        return InsetsCompat.CONSUMED
    }
}
