package stubserver;

/** The routing of the server stand-in: each part of the app registers its routes here. */
final class Routes {
    private Routes() {}

    static void registerAll(AppServer server) {
        StartRoutes.register(server);
        AccountRoutes.register(server);
        EmuRoutes.register(server);
        GameRoutes.register(server);
        RadioRoutes.register(server);
        MiniYoutubeRoutes.register(server);
        MovieRoutes.register(server);
        LiveTvRoutes.register(server);
        BillingRoutes.register(server);
        SettingsRoutes.register(server);
        AccountSettingRoutes.register(server);
    }
}
