/*
 * Builds ad-type configurations from JSON arrays and picks the variation that applies on a given
 * date. parseConfigs turns each object of a root array into a config through fromJson, which reads
 * the type ID and passes the variations array to parseVariations, which builds each entry with
 * VariationImpl.fromJson. Entries for which getJsonObject returns null are skipped, so such
 * entries shrink the result instead of failing it.
 */
package io.selmetor.spring.adconfig;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonObjectOps;

import java.util.ArrayList;
import java.util.List;

@AnyThread
public final class AdConfigImpl implements AdConfig {

    @NonNull
    public static AdConfig empty() {
        return new AdConfigImpl();
    }

    @NonNull
    public static AdConfig fromJson(@NonNull JsonObjectOps json) {
        String typeId = json.getString("type_id", "");
        AdVariation[] variations = AdConfigImpl.parseVariations(json.optJsonArray("variations", true));

        return new AdConfigImpl(typeId, variations);
    }

    @NonNull
    public static AdVariation[] parseVariations(@NonNull JsonArrayOps variationsJArr) {
        List<AdVariation> variations = new ArrayList<>();
        for (int j = 0; j < variationsJArr.length(); j++) {
            JsonObjectOps variation = variationsJArr.getJsonObject(j, false);
            if (variation != null) {
                variations.add(VariationImpl.fromJson(variation));
            }
        }
        return variations.toArray(new AdVariation[0]);
    }

    @NonNull
    public static List<AdConfig> parseConfigs(@NonNull JsonArrayOps root) {
        final List<AdConfig> configs = new ArrayList<>();

        for (int i = 0; i < root.length(); i++) {
            JsonObjectOps json = root.getJsonObject(i, false);
            if (json != null) {
                configs.add(AdConfigImpl.fromJson(json));
            }
        }
        return configs;
    }

    public final String typeId;

    public final AdVariation[] variations;

    /**
     * An empty config has an empty type ID and no variations, so getVariation on it always returns
     * null.
     */
    public AdConfigImpl() {
        this.typeId = "";
        this.variations = new AdVariation[0];
    }

    public AdConfigImpl(String typeId, AdVariation[] variations) {
        this.typeId = typeId;
        this.variations = variations;
    }

    @Override
    @Nullable
    public AdVariation getVariation(int currentYmd) {
        // Scans from the last variation back and returns the first whose start date is on or
        // before currentYmd, so the result depends on the array order read from JSON. Example:
        // starts 20230101 and 20230601 with currentYmd 20230315 check index 1 first (20230315 <
        // 20230601), then index 0 matches and is returned; a date before every start, or an empty
        // array, gives null.
        for (int i = variations.length - 1; i >= 0; i--) {
            if (currentYmd >= variations[i].getStartYmd()) {
                return variations[i];
            }
        }
        return null;
    }

    @NonNull
    @Override
    public String getTypeId() {
        return typeId;
    }
}
