package com.mellalia.aquakeeper;

public final class R {

    private R() {
        // Prevent instantiation.
    }

    public static final class drawable {
        public static int auth_welcome_fish_icon = 0x7f070064;
        public static int auth_welcome_generated_background = 0x7f070065;
        public static int auth_welcome_shop_icon = 0x7f070066;
        public static int auth_welcome_sprite_fish_left = 0x7f070067;
        public static int auth_welcome_sprite_fish_mid = 0x7f070068;
        public static int auth_welcome_sprite_fish_right = 0x7f070069;
        public static int aquashelter_logo_transparent = 0x7f070052;
        public static int as_ref_email_verification_hero = 0x7f070056;
        public static int as_ref_request_sent_hero = 0x7f070057;
        public static int as_ref_connection_accepted_hero = 0x7f070054;
        public static int as_ref_connection_rejected_hero = 0x7f070055;
        public static int as_ref_connect_banner_art = 0x7f070053;
        public static int auth_v2_signin_header = 0x7f070063;
        public static int auth_v2_email_envelope = 0x7f07005d;
        public static int auth_v2_role_shop = 0x7f070061;
        public static int auth_v2_role_fishkeeper = 0x7f070060;
        public static int auth_v2_connection_statuses = 0x7f07005c;
        public static int auth_v2_connect_shop = 0x7f07005b;
        public static int auth_v2_shop_and_fishkeeper_pair = 0x7f070062;
        public static int auth_v2_request_sent = 0x7f07005f;
        public static int auth_v2_email_envelope_transparent = 0x7f07005e;
        public static int auth_role_fishkeeper_reference = 0x7f070058;
        public static int auth_role_shop_reference = 0x7f070059;
        public static int auth_signin_reference_artwork = 0x7f07005a;
        public static int batch_ref_aquatic_header_clean = 0x7f070080;
        public static int batch01_tank_creatures_tank_ref = 0x7f07006f;
        public static int batch02_diagnosis_hero_ref = 0x7f070070;
        public static int batch02_sick_fish_ref = 0x7f070075;
        public static int batch02_loading_background_overlay_ref = 0x7f070071;
        public static int batch02_ref_01_diagnose_start = 0x7f070073;
        public static int batch02_ref_02_diagnosis_symptoms_form = 0x7f070074;
        public static int batch02_loading_ring_floor_ref = 0x7f070072;
        public static int batch03_track_header_art_ref = 0x7f070076;
        public static int batch04_betta_ref = 0x7f070078;
        public static int batch04_ember_tetra_ref = 0x7f07007c;
        public static int batch04_neon_tetra_ref = 0x7f07007e;
        public static int batch04_compatibility_hero_ref = 0x7f07007b;
        public static int batch04_fish_details_hero_ref = 0x7f07007d;
        public static int batch01_creature_neon_tetra_ref = 0x7f07006d;
        public static int batch01_creature_cherry_shrimp_ref = 0x7f07006a;
        public static int batch01_creature_java_fern_ref = 0x7f07006c;
        public static int batch01_creature_guppy_ref = 0x7f07006b;
        public static int batch01_creature_nerite_snail_ref = 0x7f07006e;
        public static int batch04_amano_shrimp_ref = 0x7f070077;
        public static int batch04_black_neon_ref = 0x7f070079;
        public static int batch04_cardinal_tetra_ref = 0x7f07007a;
        public static int batch06_profile_avatar_ref = 0x7f07007f;
        public static int creature_category_fish = 0x7f07009d;
        public static int creature_category_invertebrates = 0x7f07009e;
        public static int creature_category_plants = 0x7f07009f;
        public static int creature_category_corals = 0x7f07009c;
        public static int onboarding_tank_hero_transparent = 0x7f0700d0;
        public static int onboarding_logo_mark_teal = 0x7f0700cf;
        public static int onboarding_leaf_mark_teal = 0x7f0700ce;
        public static int onboarding_icon_fish = 0x7f0700cd;
        public static int onboarding_background_pearl_botanical = 0x7f0700cc;
        public static int ic_onboarding_x_declined = 0x7f0700b7;
        public static int ic_onboarding_shop = 0x7f0700b6;
        public static int ic_onboarding_info_circle = 0x7f0700b5;
        public static int ic_onboarding_home_white = 0x7f0700b4;
        public static int ic_onboarding_check = 0x7f0700b3;
        public static int ic_onboarding_bell = 0x7f0700b2;
        public static int ic_onboarding_arrow_left = 0x7f0700b1;
        public static int fish_identifier_hero_clean = 0x7f0700a0;
        public static int fish_identifier_orb_hero = 0x7f0700a1;
        public static int fish_sick_my_fish_icon = 0x7f0700a4;
        public static int fish_sick_goldfish_thumbnail = 0x7f0700a3;
        public static int fish_sick_decision_hub_bg = 0x7f0700a2;
        public static int forgot_password_artwork_reference = 0x7f0700a5;
        public static int premium_tank_planted_reef = 0x7f0700d8;
        public static int premium_tank_freshwater = 0x7f0700d7;
        public static int premium_tank_shaker3 = 0x7f0700d9;
        public static int premium_hero_aquarium = 0x7f0700d4;
        public static int premium_glass_card_overlay = 0x7f0700d3;
        public static int premium_light_rays_overlay = 0x7f0700d6;
        public static int premium_bubbles_overlay = 0x7f0700d2;
        public static int premium_hero_aquarium_clean = 0x7f0700d5;
        public static int ic_whatsapp_logo_white = 0x7f0700b9;
        public static int ic_launcher_background = 0x7f0700af;
        public static int ic_launcher_foreground = 0x7f0700b0;
        public static int metric_card = 0x7f0700bb;
        public static int pill_button = 0x7f0700d1;
        public static int hero_gradient = 0x7f0700a8;
        public static int tasks_ref_header_no_status = 0x7f0700e1;
        public static int tasks_ref_underwater_background_area = 0x7f0700e7;
        public static int tasks_ref_thumb_filter = 0x7f0700e4;
        public static int tasks_ref_thumb_plants = 0x7f0700e5;
        public static int tasks_ref_thumb_coral = 0x7f0700e2;
        public static int tasks_ref_top_header_area = 0x7f0700e6;
        public static int tasks_ref_thumb_drop = 0x7f0700e3;
        public static int more_shop_card_scene_reference = 0x7f0700bc;
        public static int shop_profile_overview_credits_card = 0x7f0700db;
        public static int shop_profile_overview_tanks = 0x7f0700dc;
        public static int shop_profile_overview_tasks = 0x7f0700dd;
        public static int shop_profile_overview_credits = 0x7f0700da;
        public static int splash_transparent = 0x7f0700de;
        public static int tank_aquarium_base = 0x7f0700df;
        public static int tank_fish_gold = 0x7f0700e0;

        private drawable() {
            // Prevent instantiation.
        }
    }

    public static final class string {
        public static int app_name = 0x7f0e001c;
        public static int gcm_defaultSenderId = 0x7f0e003e;
        public static int google_api_key = 0x7f0e003f;
        public static int google_app_id = 0x7f0e0040;
        public static int google_crash_reporting_api_key = 0x7f0e0041;
        public static int google_storage_bucket = 0x7f0e0042;
        public static int project_id = 0x7f0e005a;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0e0024;
        public static int com_google_firebase_crashlytics_version_control_info = 0x7f0e0025;

        private string() {
            // Prevent instantiation.
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;

        private mipmap() {
            // Prevent instantiation.
        }
    }

    public static final class xml {
        public static int data_extraction_rules = 0x7f110001;
        public static int file_paths = 0x7f110002;

        private xml() {
            // Prevent instantiation.
        }
    }

    public static final class color {
        public static int brand_teal = 0x7f050024;
        public static int ink = 0x7f05004e;
        public static int surface = 0x7f05006b;
        public static int brand_coral = 0x7f050023;

        private color() {
            // Prevent instantiation.
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f0f0005;

        private style() {
            // Prevent instantiation.
        }
    }
}
