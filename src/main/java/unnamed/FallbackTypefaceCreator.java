/*
 * Builds Typefaces with the android.graphics.fonts Font and FontFamily builders and
 * Typeface.CustomFallbackBuilder. There are three ways in: font records opened through the content
 * resolver, font-family resource entries, and a single resource font file. The first two gather
 * every loadable font into one family, skip a font that fails with IOException, and map the
 * requested style bits to a weight and slant. They return null when no font loads or when any
 * other Exception escapes. The best-font and input-stream entry points always throw.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class FallbackTypefaceCreator extends TypefaceCreator {
    /**
     * Opens each font's uri read-only with the caller's cancellation signal and builds a Font from
     * the descriptor with that record's weight, slant and TTC index. The first font that loads
     * starts the family and later ones are added to it, so the order of the array is the order in
     * the family.
     */
    @Override
    public Typeface createFromFontInfo(Context context, @Nullable CancellationSignal cancellationSignal,
            @NonNull FontInfo[] fonts, int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            ParcelFileDescriptor pfd;
            for (FontInfo font : fonts) {
                try {
                    pfd = resolver.openFileDescriptor(font.uri, "r", cancellationSignal);
                    // A null descriptor means the font is skipped; nothing is added for it.
                    if (pfd == null) {
                        if (pfd != null) {
                            pfd.close();
                        }
                    } else {
                        try {
                            Font f = new Font.Builder(pfd)
                                    .setWeight(font.weight)
                                    .setSlant(font.italic
                                              ? FontStyle.FONT_SLANT_ITALIC
                                              : FontStyle.FONT_SLANT_UPRIGHT)
                                    .setTtcIndex(font.ttcIndex)
                                    .build();
                            if (familyBuilder == null) {
                                familyBuilder = new FontFamily.Builder(f);
                            } else {
                                familyBuilder.addFont(f);
                            }
                        } catch (Throwable th) {
                            try {
                                pfd.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                        // Closed right after the Font is built on the success path too, so no
                        // descriptor stays open across loop turns.
                        pfd.close();
                    }
                } catch (IOException e) {
                }
            }
            // Every font was skipped or none were given, so there is nothing to build.
            if (familyBuilder == null) {
                return null;
            }

            // Maps Typeface style bits to a FontStyle. NORMAL gives 400 upright, BOLD gives 700,
            // and BOLD_ITALIC gives 700 italic.
            int weight = 400;
            boolean italic = false;
            if ((style & Typeface.BOLD) != 0) {
                weight = 700;
            }
            if ((style & Typeface.ITALIC) != 0) {
                italic = true;
            }

            // The loaded family becomes the builder's first family, and setStyle picks which
            // member the resulting Typeface matches by weight and slant.
            return new Typeface.CustomFallbackBuilder(familyBuilder.build())
                    .setStyle(new FontStyle(weight, italic
                                            ? FontStyle.FONT_SLANT_ITALIC
                                            : FontStyle.FONT_SLANT_UPRIGHT))
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like createFromFontInfo but builds each Font from a resource id, also applying the
     * entry's variation settings. An IOException skips only that entry, through continue.
     */
    @Override
    public Typeface createFromFontFamily(Context context, @NonNull FontResources.FontFamilyEntry family,
            Resources res, int style) {
        try {
            FontFamily.Builder resultFamily = null;
            for (FontResources.FontFileEntry entry : family.entries) {
                final Font font;
                try {
                    Font.Builder builder = new Font.Builder(res, entry.resourceId)
                            .setWeight(entry.weight)
                            .setSlant(entry.italic
                                      ? FontStyle.FONT_SLANT_ITALIC
                                      : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.ttcIndex)
                            .setFontVariationSettings(entry.variationSettings);
                    font = builder.build();
                } catch (IOException e) {
                    continue;
                }
                if (resultFamily == null) {
                    resultFamily = new FontFamily.Builder(font);
                } else {
                    resultFamily.addFont(font);
                }
            }
            if (resultFamily == null) {
                return null;
            }

            int weight = 400;
            boolean italic = false;
            if ((style & Typeface.BOLD) != 0) {
                weight = 700;
            }
            if ((style & Typeface.ITALIC) != 0) {
                italic = true;
            }

            return new Typeface.CustomFallbackBuilder(resultFamily.build())
                    .setStyle(new FontStyle(weight, italic
                                            ? FontStyle.FONT_SLANT_ITALIC
                                            : FontStyle.FONT_SLANT_UPRIGHT))
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps one resource font in a single-font family. It takes the style from the font itself
     * rather than from the requested style bits, and returns null on any Exception.
     */
    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id,
            String path, int style) {
        try {
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always throws RuntimeException, so callers must not reach this on this creator.
     */
    @Override
    public FontInfo findBestFont(@NonNull FontInfo[] fonts, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        // Always throws RuntimeException; a stream cannot be turned into a Typeface here.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
