package com.google.android.gms.maps;

public final class R {
    private R() {}

    public static final class attr {
        public static final int ambientEnabled = 2130968621;
        public static final int cameraBearing = 2130968701;
        public static final int cameraMaxZoomPreference = 2130968702;
        public static final int cameraMinZoomPreference = 2130968703;
        public static final int cameraTargetLat = 2130968704;
        public static final int cameraTargetLng = 2130968705;
        public static final int cameraTilt = 2130968706;
        public static final int cameraZoom = 2130968707;
        public static final int latLngBoundsNorthEastLatitude = 2130969059;
        public static final int latLngBoundsNorthEastLongitude = 2130969060;
        public static final int latLngBoundsSouthWestLatitude = 2130969061;
        public static final int latLngBoundsSouthWestLongitude = 2130969062;
        public static final int liteMode = 2130969149;
        public static final int mapType = 2130969152;
        public static final int uiCompass = 2130969481;
        public static final int uiMapToolbar = 2130969482;
        public static final int uiRotateGestures = 2130969483;
        public static final int uiScrollGestures = 2130969484;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130969485;
        public static final int uiTiltGestures = 2130969486;
        public static final int uiZoomControls = 2130969487;
        public static final int uiZoomGestures = 2130969488;
        public static final int useViewLifecycle = 2130969491;
        public static final int zOrderOnTop = 2130969516;

        private attr() {}
    }

    public static final class id {
        public static final int hybrid = 2131296511;
        public static final int none = 2131296689;
        public static final int normal = 2131296690;
        public static final int satellite = 2131296729;
        public static final int terrain = 2131296817;

        private id() {}
    }

    public static final class styleable {
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
        public static final int MapAttrs_uiTiltGestures = 19;
        public static final int MapAttrs_uiZoomControls = 20;
        public static final int MapAttrs_uiZoomGestures = 21;
        public static final int MapAttrs_useViewLifecycle = 22;
        public static final int MapAttrs_zOrderOnTop = 23;
        // play-services-maps 19 (GoogleMapOptions) also reads these three; the ids follow the last
        public static final int MapAttrs_backgroundColor = 24;
        public static final int MapAttrs_mapId = 25;
        public static final int MapAttrs_mapColorScheme = 26;
        public static final int[] MapAttrs = new int[] {
                2130968621,
                2130968701,
                2130968702,
                2130968703,
                2130968704,
                2130968705,
                2130968706,
                2130968707,
                2130969059,
                2130969060,
                2130969061,
                2130969062,
                2130969149,
                2130969152,
                2130969481,
                2130969482,
                2130969483,
                2130969484,
                2130969485,
                2130969486,
                2130969487,
                2130969488,
                2130969491,
                2130969516,
                2130969517,
                2130969518,
                2130969519
        };

        private styleable() {}
    }
}
