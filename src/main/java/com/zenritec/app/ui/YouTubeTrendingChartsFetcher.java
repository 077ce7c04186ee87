/*
 * A kiosk for trending music video charts that downloads only when the content country is listed
 * in ChartsKiosk.supportedCountries; for any other country it throws UnsupportedContentException
 * before downloading anything.
 */
package com.zenritec.app.ui;

import java.io.IOException;

public final class YouTubeTrendingChartsFetcher extends ChartsKiosk {
    public YouTubeTrendingChartsFetcher(InsetsAnimationState insetsAnimationState, PageLinkHandler linkHandler, String name) {
        super(insetsAnimationState, linkHandler, name);
    }

    @Override
    public final void download(RouteScreen routeScreen) throws ExtractorException, SettingsException, IOException {
        // The current content country is read on each call, so changing it before download changes
        // which branch runs.
        if (ChartsKiosk.supportedCountries.contains(getContentCountry().countryCode)) {
            super.download(routeScreen);
        } else {
            throw new UnsupportedContentException("YouTube Charts doesn't support this country for trending music videos charts");
        }
    }
}
