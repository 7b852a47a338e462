/*
 * Builds the list of certificate types a user can pick from and turns a stored type string back
 * into a display name, with the ID card as the fallback everywhere. listDocumentTypes and
 * getTypeName both read their labels and keys from CertificateType, and callers reach them through
 * the shared INSTANCE. The $default variants stand in for an omitted argument when bit 0 of their
 * mask is set, then delegate to the real method.
 */
package document;

import certificate.CertificateType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.user.model.CertificateEntity;

import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 1)
public final class DocumentTypes {

    public static final int STABLE = 0;
    @NonNull
    public static final DocumentTypes INSTANCE = new DocumentTypes();


    @NonNull
    public final List<CertificateEntity> listDocumentTypes(boolean idCardOnly) {

        List<CertificateEntity> list = new ArrayList<>();
        // The ID card entry is added unconditionally, so the list is never empty; with idCardOnly
        // false it has four entries in the order ID card, Hong Kong, Macau, Taiwan.
        list.add(new CertificateEntity(CertificateType.ID_CARD.getDisplayName(), CertificateType.ID_CARD.getKey(),
                null, null, null, null, null, null, "0"));

        if (!idCardOnly) {
            list.add(new CertificateEntity(CertificateType.HK_PASS.getDisplayName(), CertificateType.HK_PASS.getKey(),
                    null, null, null, null, null, null, "0"));
            list.add(new CertificateEntity(CertificateType.MACAU_PASS.getDisplayName(), CertificateType.MACAU_PASS.getKey(),
                    null, null, null, null, null, null, "0"));
            list.add(new CertificateEntity(CertificateType.TAIWAN_PASS.getDisplayName(), CertificateType.TAIWAN_PASS.getKey(),
                    null, null, null, null, null, null, "0"));
        }

        return list;
    }

    public static List listDocumentTypes$default(DocumentTypes documentTypes, boolean idCardOnly, int mask, Object marker) {
        // If bit 0 of mask is set, the caller omitted the argument, so it defaults to false and the
        // full list is returned.
        if ((mask & 1) != 0) {
            idCardOnly = false;
        }
        return documentTypes.listDocumentTypes(idCardOnly);
    }

    @NonNull
    public final String getTypeName(@Nullable String data) {
        // Null and empty input skip the lookup and fall through to the ID card name at the end.
        if (data != null && !TextUtils.isEmpty(data)) {

            // data may be the constant name or the key of a CertificateType.
            CertificateType type = null;
            for (CertificateType candidate : CertificateType.values()) {
                // The comparison is case-sensitive, and the first constant in declaration order
                // that matches wins.
                if (candidate.name().equals(data) || data.equals(candidate.getKey())) {
                    type = candidate;
                    break;
                }
            }
            // An unrecognised string such as "XYZ" gets the ID card name, the same result as empty
            // input, so a caller cannot tell the two apart.
            if (type == null) {
                return CertificateType.ID_CARD.getDisplayName();
            }else {
                return type.getDisplayName();
            }

        }
        return CertificateType.ID_CARD.getDisplayName();
    }

    public static String getTypeName$default(DocumentTypes documentTypes, String data, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // The default is the ID card key, which getTypeName then resolves to the ID card
            // display name.
            data = CertificateType.ID_CARD.getKey();
        }
        return documentTypes.getTypeName(data);
    }

}
