/*
 * Holds 494 named int constants for raw resources, with values that run without gaps from
 * 2131230720 to 2131231213 and rise by one at each name, taken in character-code order of the
 * names. Nothing is computed or stored at run time. Each field is a static final int set from a
 * literal, so it is a compile-time constant that Java copies into any class that reads it. There
 * are no methods and no mutable state, so no call order applies.
 */
package com.bradero.main;

/**
 * Constants for the raw resources.
 */
public final class SoundResources {

    /**
     * First value of the run. Every later field equals 2131230720 plus its zero-based place in the
     * list, so beats is 2131230720 + 1 = 2131230721 and blur is 2131230720 + 2 = 2131230722. A
     * class that reads this constant gets 2131230720 built into its own code when it is compiled,
     * and the read does not trigger initialization of this class. Editing a number here therefore
     * has no effect on those callers until they are recompiled too.
     */
    public final static int background = 2131230720;
    /**
     * Every value in the list is distinct, so any of these constants can serve as a case label
     * alongside the others in one switch. Two fields given the same number could not both be used
     * that way, because Java rejects duplicate case labels.
     */
    public final static int beats = 2131230721;
    public final static int blur = 2131230722;
    /**
     * Names that differ only in a single trailing digit sort by that digit. electronic_1 takes
     * 2131230720 + 3 = 2131230723 and electronic_2 takes the next value. With two-digit suffixes,
     * character order no longer matches numeric order (see the joda_etc_gmt_ run).
     */
    public final static int electronic_1 = 2131230723;
    public final static int electronic_2 = 2131230724;
    public final static int fallbackring = 2131230725;
    /**
     * gtm_analytics sits between fallbackring and in_call_alarm only because of where its spelling
     * sorts, at 2131230720 + 6 = 2131230726.
     */
    public final static int gtm_analytics = 2131230726;
    public final static int in_call_alarm = 2131230727;
    /**
     * The joda_ entries take the 482 contiguous values from 2131230728 up to 2131231209.
     * 2131230728 is 2131230720 + 8, after the eight names above. No other name falls inside that
     * range, because every joda_ name sorts after in_call_alarm and before melodic.
     */
    public final static int joda_africa_abidjan = 2131230728;
    public final static int joda_africa_accra = 2131230729;
    public final static int joda_africa_addis_ababa = 2131230730;
    public final static int joda_africa_algiers = 2131230731;
    /**
     * joda_africa_asmara = 2131230732 and joda_africa_asmera = 2131230733 differ by one letter,
     * yet each has its own value. An int comparison tells them apart even though the spellings are
     * close.
     */
    public final static int joda_africa_asmara = 2131230732;
    public final static int joda_africa_asmera = 2131230733;
    public final static int joda_africa_bamako = 2131230734;
    public final static int joda_africa_bangui = 2131230735;
    public final static int joda_africa_banjul = 2131230736;
    public final static int joda_africa_bissau = 2131230737;
    public final static int joda_africa_blantyre = 2131230738;
    public final static int joda_africa_brazzaville = 2131230739;
    public final static int joda_africa_bujumbura = 2131230740;
    public final static int joda_africa_cairo = 2131230741;
    public final static int joda_africa_casablanca = 2131230742;
    public final static int joda_africa_ceuta = 2131230743;
    public final static int joda_africa_conakry = 2131230744;
    public final static int joda_africa_dakar = 2131230745;
    public final static int joda_africa_dar_es_salaam = 2131230746;
    public final static int joda_africa_djibouti = 2131230747;
    public final static int joda_africa_douala = 2131230748;
    public final static int joda_africa_el_aaiun = 2131230749;
    public final static int joda_africa_freetown = 2131230750;
    public final static int joda_africa_gaborone = 2131230751;
    public final static int joda_africa_harare = 2131230752;
    public final static int joda_africa_johannesburg = 2131230753;
    public final static int joda_africa_juba = 2131230754;
    public final static int joda_africa_kampala = 2131230755;
    public final static int joda_africa_khartoum = 2131230756;
    public final static int joda_africa_kigali = 2131230757;
    public final static int joda_africa_kinshasa = 2131230758;
    public final static int joda_africa_lagos = 2131230759;
    public final static int joda_africa_libreville = 2131230760;
    public final static int joda_africa_lome = 2131230761;
    public final static int joda_africa_luanda = 2131230762;
    public final static int joda_africa_lubumbashi = 2131230763;
    public final static int joda_africa_lusaka = 2131230764;
    public final static int joda_africa_malabo = 2131230765;
    public final static int joda_africa_maputo = 2131230766;
    public final static int joda_africa_maseru = 2131230767;
    public final static int joda_africa_mbabane = 2131230768;
    public final static int joda_africa_mogadishu = 2131230769;
    public final static int joda_africa_monrovia = 2131230770;
    public final static int joda_africa_nairobi = 2131230771;
    public final static int joda_africa_ndjamena = 2131230772;
    public final static int joda_africa_niamey = 2131230773;
    public final static int joda_africa_nouakchott = 2131230774;
    public final static int joda_africa_ouagadougou = 2131230775;
    public final static int joda_africa_porto_novo = 2131230776;
    public final static int joda_africa_sao_tome = 2131230777;
    public final static int joda_africa_timbuktu = 2131230778;
    public final static int joda_africa_tripoli = 2131230779;
    public final static int joda_africa_tunis = 2131230780;
    public final static int joda_africa_windhoek = 2131230781;
    /**
     * The joda_america_ names start at 2131230782, directly after joda_africa_windhoek =
     * 2131230781, because at the second character after the prefix 'f' sorts before 'm'.
     */
    public final static int joda_america_adak = 2131230782;
    public final static int joda_america_anchorage = 2131230783;
    public final static int joda_america_anguilla = 2131230784;
    public final static int joda_america_antigua = 2131230785;
    public final static int joda_america_araguaina = 2131230786;
    /**
     * Longer underscore paths still sort character by character, so the joda_america_argentina_
     * group (2131230787 to 2131230799) does not form a separate range. It sits between
     * joda_america_araguaina and joda_america_aruba, since 'g' falls between 'a' and 'u' at that
     * position.
     */
    public final static int joda_america_argentina_buenos_aires = 2131230787;
    public final static int joda_america_argentina_catamarca = 2131230788;
    public final static int joda_america_argentina_comodrivadavia = 2131230789;
    public final static int joda_america_argentina_cordoba = 2131230790;
    public final static int joda_america_argentina_jujuy = 2131230791;
    public final static int joda_america_argentina_la_rioja = 2131230792;
    public final static int joda_america_argentina_mendoza = 2131230793;
    public final static int joda_america_argentina_rio_gallegos = 2131230794;
    public final static int joda_america_argentina_salta = 2131230795;
    public final static int joda_america_argentina_san_juan = 2131230796;
    public final static int joda_america_argentina_san_luis = 2131230797;
    public final static int joda_america_argentina_tucuman = 2131230798;
    public final static int joda_america_argentina_ushuaia = 2131230799;
    public final static int joda_america_aruba = 2131230800;
    public final static int joda_america_asuncion = 2131230801;
    public final static int joda_america_atikokan = 2131230802;
    /**
     * A name that is a prefix of another sorts first: joda_america_bahia = 2131230803 comes just
     * before joda_america_bahia_banderas = 2131230804.
     */
    public final static int joda_america_bahia = 2131230803;
    public final static int joda_america_bahia_banderas = 2131230804;
    public final static int joda_america_barbados = 2131230805;
    public final static int joda_america_belem = 2131230806;
    public final static int joda_america_belize = 2131230807;
    public final static int joda_america_blanc_sablon = 2131230808;
    public final static int joda_america_boa_vista = 2131230809;
    public final static int joda_america_bogota = 2131230810;
    public final static int joda_america_boise = 2131230811;
    public final static int joda_america_cambridge_bay = 2131230812;
    public final static int joda_america_campo_grande = 2131230813;
    public final static int joda_america_cancun = 2131230814;
    public final static int joda_america_caracas = 2131230815;
    public final static int joda_america_cayenne = 2131230816;
    public final static int joda_america_cayman = 2131230817;
    public final static int joda_america_chicago = 2131230818;
    public final static int joda_america_chihuahua = 2131230819;
    public final static int joda_america_coral_harbour = 2131230820;
    public final static int joda_america_costa_rica = 2131230821;
    public final static int joda_america_creston = 2131230822;
    public final static int joda_america_cuiaba = 2131230823;
    public final static int joda_america_curacao = 2131230824;
    public final static int joda_america_danmarkshavn = 2131230825;
    public final static int joda_america_dawson = 2131230826;
    public final static int joda_america_dawson_creek = 2131230827;
    public final static int joda_america_denver = 2131230828;
    public final static int joda_america_detroit = 2131230829;
    public final static int joda_america_dominica = 2131230830;
    public final static int joda_america_edmonton = 2131230831;
    public final static int joda_america_eirunepe = 2131230832;
    public final static int joda_america_el_salvador = 2131230833;
    public final static int joda_america_ensenada = 2131230834;
    public final static int joda_america_fort_nelson = 2131230835;
    public final static int joda_america_fortaleza = 2131230836;
    public final static int joda_america_glace_bay = 2131230837;
    public final static int joda_america_godthab = 2131230838;
    public final static int joda_america_goose_bay = 2131230839;
    public final static int joda_america_grand_turk = 2131230840;
    public final static int joda_america_grenada = 2131230841;
    public final static int joda_america_guadeloupe = 2131230842;
    public final static int joda_america_guatemala = 2131230843;
    public final static int joda_america_guayaquil = 2131230844;
    public final static int joda_america_guyana = 2131230845;
    public final static int joda_america_halifax = 2131230846;
    public final static int joda_america_havana = 2131230847;
    public final static int joda_america_hermosillo = 2131230848;
    public final static int joda_america_indiana_indianapolis = 2131230849;
    public final static int joda_america_indiana_knox = 2131230850;
    public final static int joda_america_indiana_marengo = 2131230851;
    public final static int joda_america_indiana_petersburg = 2131230852;
    public final static int joda_america_indiana_tell_city = 2131230853;
    public final static int joda_america_indiana_vevay = 2131230854;
    public final static int joda_america_indiana_vincennes = 2131230855;
    public final static int joda_america_indiana_winamac = 2131230856;
    public final static int joda_america_inuvik = 2131230857;
    public final static int joda_america_iqaluit = 2131230858;
    public final static int joda_america_jamaica = 2131230859;
    public final static int joda_america_juneau = 2131230860;
    public final static int joda_america_kentucky_louisville = 2131230861;
    public final static int joda_america_kentucky_monticello = 2131230862;
    public final static int joda_america_kralendijk = 2131230863;
    public final static int joda_america_la_paz = 2131230864;
    public final static int joda_america_lima = 2131230865;
    public final static int joda_america_los_angeles = 2131230866;
    public final static int joda_america_lower_princes = 2131230867;
    public final static int joda_america_maceio = 2131230868;
    public final static int joda_america_managua = 2131230869;
    public final static int joda_america_manaus = 2131230870;
    public final static int joda_america_marigot = 2131230871;
    public final static int joda_america_martinique = 2131230872;
    public final static int joda_america_matamoros = 2131230873;
    public final static int joda_america_mazatlan = 2131230874;
    public final static int joda_america_menominee = 2131230875;
    public final static int joda_america_merida = 2131230876;
    public final static int joda_america_metlakatla = 2131230877;
    public final static int joda_america_mexico_city = 2131230878;
    public final static int joda_america_miquelon = 2131230879;
    public final static int joda_america_moncton = 2131230880;
    public final static int joda_america_monterrey = 2131230881;
    public final static int joda_america_montevideo = 2131230882;
    public final static int joda_america_montreal = 2131230883;
    public final static int joda_america_montserrat = 2131230884;
    public final static int joda_america_nassau = 2131230885;
    public final static int joda_america_new_york = 2131230886;
    public final static int joda_america_nipigon = 2131230887;
    public final static int joda_america_nome = 2131230888;
    public final static int joda_america_noronha = 2131230889;
    public final static int joda_america_north_dakota_beulah = 2131230890;
    public final static int joda_america_north_dakota_center = 2131230891;
    public final static int joda_america_north_dakota_new_salem = 2131230892;
    public final static int joda_america_ojinaga = 2131230893;
    public final static int joda_america_panama = 2131230894;
    public final static int joda_america_pangnirtung = 2131230895;
    public final static int joda_america_paramaribo = 2131230896;
    public final static int joda_america_phoenix = 2131230897;
    public final static int joda_america_port_au_prince = 2131230898;
    public final static int joda_america_port_of_spain = 2131230899;
    public final static int joda_america_porto_velho = 2131230900;
    public final static int joda_america_puerto_rico = 2131230901;
    public final static int joda_america_rainy_river = 2131230902;
    public final static int joda_america_rankin_inlet = 2131230903;
    public final static int joda_america_recife = 2131230904;
    public final static int joda_america_regina = 2131230905;
    public final static int joda_america_resolute = 2131230906;
    public final static int joda_america_rio_branco = 2131230907;
    public final static int joda_america_rosario = 2131230908;
    public final static int joda_america_santarem = 2131230909;
    public final static int joda_america_santiago = 2131230910;
    public final static int joda_america_santo_domingo = 2131230911;
    public final static int joda_america_sao_paulo = 2131230912;
    public final static int joda_america_scoresbysund = 2131230913;
    public final static int joda_america_sitka = 2131230914;
    public final static int joda_america_st_barthelemy = 2131230915;
    public final static int joda_america_st_johns = 2131230916;
    public final static int joda_america_st_kitts = 2131230917;
    public final static int joda_america_st_lucia = 2131230918;
    public final static int joda_america_st_thomas = 2131230919;
    public final static int joda_america_st_vincent = 2131230920;
    public final static int joda_america_swift_current = 2131230921;
    public final static int joda_america_tegucigalpa = 2131230922;
    public final static int joda_america_thule = 2131230923;
    public final static int joda_america_thunder_bay = 2131230924;
    public final static int joda_america_tijuana = 2131230925;
    public final static int joda_america_toronto = 2131230926;
    public final static int joda_america_tortola = 2131230927;
    public final static int joda_america_vancouver = 2131230928;
    public final static int joda_america_whitehorse = 2131230929;
    public final static int joda_america_winnipeg = 2131230930;
    public final static int joda_america_yakutat = 2131230931;
    public final static int joda_america_yellowknife = 2131230932;
    /**
     * joda_antarctica_casey = 2131230933 follows joda_america_yellowknife because "am" sorts
     * before "an". The whole joda_america_ run, 2131230782 to 2131230932 (151 values), therefore
     * closes first.
     */
    public final static int joda_antarctica_casey = 2131230933;
    public final static int joda_antarctica_davis = 2131230934;
    public final static int joda_antarctica_dumontdurville = 2131230935;
    public final static int joda_antarctica_macquarie = 2131230936;
    public final static int joda_antarctica_mawson = 2131230937;
    public final static int joda_antarctica_mcmurdo = 2131230938;
    public final static int joda_antarctica_palmer = 2131230939;
    public final static int joda_antarctica_rothera = 2131230940;
    public final static int joda_antarctica_south_pole = 2131230941;
    public final static int joda_antarctica_syowa = 2131230942;
    public final static int joda_antarctica_troll = 2131230943;
    public final static int joda_antarctica_vostok = 2131230944;
    /**
     * joda_arctic_longyearbyen = 2131230945 stands alone between the antarctica and asia runs,
     * since "arc" sorts after "ant" and before "asi".
     */
    public final static int joda_arctic_longyearbyen = 2131230945;
    public final static int joda_asia_aden = 2131230946;
    public final static int joda_asia_almaty = 2131230947;
    public final static int joda_asia_amman = 2131230948;
    public final static int joda_asia_anadyr = 2131230949;
    public final static int joda_asia_aqtau = 2131230950;
    public final static int joda_asia_aqtobe = 2131230951;
    public final static int joda_asia_ashgabat = 2131230952;
    public final static int joda_asia_baghdad = 2131230953;
    public final static int joda_asia_bahrain = 2131230954;
    public final static int joda_asia_baku = 2131230955;
    public final static int joda_asia_bangkok = 2131230956;
    public final static int joda_asia_barnaul = 2131230957;
    public final static int joda_asia_beirut = 2131230958;
    public final static int joda_asia_bishkek = 2131230959;
    public final static int joda_asia_brunei = 2131230960;
    public final static int joda_asia_chita = 2131230961;
    public final static int joda_asia_choibalsan = 2131230962;
    public final static int joda_asia_chongqing = 2131230963;
    public final static int joda_asia_chungking = 2131230964;
    public final static int joda_asia_colombo = 2131230965;
    public final static int joda_asia_damascus = 2131230966;
    public final static int joda_asia_dhaka = 2131230967;
    public final static int joda_asia_dili = 2131230968;
    public final static int joda_asia_dubai = 2131230969;
    public final static int joda_asia_dushanbe = 2131230970;
    public final static int joda_asia_gaza = 2131230971;
    public final static int joda_asia_hanoi = 2131230972;
    public final static int joda_asia_harbin = 2131230973;
    public final static int joda_asia_hebron = 2131230974;
    public final static int joda_asia_ho_chi_minh = 2131230975;
    public final static int joda_asia_hong_kong = 2131230976;
    public final static int joda_asia_hovd = 2131230977;
    public final static int joda_asia_irkutsk = 2131230978;
    /**
     * joda_asia_istanbul = 2131230979 and joda_europe_istanbul = 2131231109 share their last
     * segment but are separate fields with separate values. Which one code uses depends only on
     * the full name it spells out.
     */
    public final static int joda_asia_istanbul = 2131230979;
    public final static int joda_asia_jakarta = 2131230980;
    public final static int joda_asia_jayapura = 2131230981;
    public final static int joda_asia_jerusalem = 2131230982;
    public final static int joda_asia_kabul = 2131230983;
    public final static int joda_asia_kamchatka = 2131230984;
    public final static int joda_asia_karachi = 2131230985;
    public final static int joda_asia_kashgar = 2131230986;
    public final static int joda_asia_kathmandu = 2131230987;
    public final static int joda_asia_khandyga = 2131230988;
    public final static int joda_asia_kolkata = 2131230989;
    public final static int joda_asia_krasnoyarsk = 2131230990;
    public final static int joda_asia_kuala_lumpur = 2131230991;
    public final static int joda_asia_kuching = 2131230992;
    public final static int joda_asia_kuwait = 2131230993;
    public final static int joda_asia_macau = 2131230994;
    public final static int joda_asia_magadan = 2131230995;
    public final static int joda_asia_makassar = 2131230996;
    public final static int joda_asia_manila = 2131230997;
    public final static int joda_asia_muscat = 2131230998;
    public final static int joda_asia_nicosia = 2131230999;
    public final static int joda_asia_novokuznetsk = 2131231000;
    public final static int joda_asia_novosibirsk = 2131231001;
    public final static int joda_asia_omsk = 2131231002;
    public final static int joda_asia_oral = 2131231003;
    public final static int joda_asia_phnom_penh = 2131231004;
    public final static int joda_asia_pontianak = 2131231005;
    public final static int joda_asia_pyongyang = 2131231006;
    public final static int joda_asia_qatar = 2131231007;
    public final static int joda_asia_qyzylorda = 2131231008;
    public final static int joda_asia_rangoon = 2131231009;
    public final static int joda_asia_riyadh = 2131231010;
    public final static int joda_asia_sakhalin = 2131231011;
    public final static int joda_asia_samarkand = 2131231012;
    public final static int joda_asia_seoul = 2131231013;
    public final static int joda_asia_shanghai = 2131231014;
    public final static int joda_asia_singapore = 2131231015;
    public final static int joda_asia_srednekolymsk = 2131231016;
    public final static int joda_asia_taipei = 2131231017;
    public final static int joda_asia_tashkent = 2131231018;
    public final static int joda_asia_tbilisi = 2131231019;
    public final static int joda_asia_tehran = 2131231020;
    public final static int joda_asia_tel_aviv = 2131231021;
    public final static int joda_asia_thimphu = 2131231022;
    public final static int joda_asia_tokyo = 2131231023;
    public final static int joda_asia_tomsk = 2131231024;
    public final static int joda_asia_ulaanbaatar = 2131231025;
    public final static int joda_asia_urumqi = 2131231026;
    public final static int joda_asia_ust_nera = 2131231027;
    public final static int joda_asia_vientiane = 2131231028;
    public final static int joda_asia_vladivostok = 2131231029;
    public final static int joda_asia_yakutsk = 2131231030;
    public final static int joda_asia_yekaterinburg = 2131231031;
    public final static int joda_asia_yerevan = 2131231032;
    public final static int joda_atlantic_azores = 2131231033;
    public final static int joda_atlantic_bermuda = 2131231034;
    public final static int joda_atlantic_canary = 2131231035;
    public final static int joda_atlantic_cape_verde = 2131231036;
    public final static int joda_atlantic_faroe = 2131231037;
    public final static int joda_atlantic_jan_mayen = 2131231038;
    public final static int joda_atlantic_madeira = 2131231039;
    public final static int joda_atlantic_reykjavik = 2131231040;
    public final static int joda_atlantic_south_georgia = 2131231041;
    public final static int joda_atlantic_st_helena = 2131231042;
    public final static int joda_atlantic_stanley = 2131231043;
    public final static int joda_australia_adelaide = 2131231044;
    public final static int joda_australia_brisbane = 2131231045;
    public final static int joda_australia_broken_hill = 2131231046;
    public final static int joda_australia_currie = 2131231047;
    public final static int joda_australia_darwin = 2131231048;
    public final static int joda_australia_eucla = 2131231049;
    public final static int joda_australia_hobart = 2131231050;
    public final static int joda_australia_lindeman = 2131231051;
    public final static int joda_australia_lord_howe = 2131231052;
    public final static int joda_australia_melbourne = 2131231053;
    public final static int joda_australia_perth = 2131231054;
    public final static int joda_australia_sydney = 2131231055;
    /**
     * Entries with only one segment after the prefix interleave with the longer ones by plain
     * character order. joda_australia_sydney = 2131231055 is followed directly by joda_cet =
     * 2131231056 because 'c' sorts after 'a'.
     */
    public final static int joda_cet = 2131231056;
    public final static int joda_cst6cdt = 2131231057;
    public final static int joda_eet = 2131231058;
    public final static int joda_est = 2131231059;
    public final static int joda_est5edt = 2131231060;
    /**
     * joda_etc_gmt has no suffix and sorts before its suffixed forms, since a prefix comes first.
     * Its value is 2131231061, and joda_etc_gmt_1 follows at 2131231062.
     */
    public final static int joda_etc_gmt = 2131231061;
    public final static int joda_etc_gmt_1 = 2131231062;
    /**
     * Two-digit suffixes sort before the next single digit, because '0' through '4' have lower
     * codes than the end of a shorter name's following entry. After joda_etc_gmt_1 = 2131231062
     * come the suffixes 10 through 14 (2131231063 to 2131231067).
     */
    public final static int joda_etc_gmt_10 = 2131231063;
    public final static int joda_etc_gmt_11 = 2131231064;
    public final static int joda_etc_gmt_12 = 2131231065;
    public final static int joda_etc_gmt_13 = 2131231066;
    public final static int joda_etc_gmt_14 = 2131231067;
    /**
     * joda_etc_gmt_2 = 2131231068 follows joda_etc_gmt_14, not joda_etc_gmt_1. The field for a
     * given suffix has to be named directly: adding an offset to joda_etc_gmt_1 gives the wrong
     * field from 2 onward, for example 2131231062 + 1 lands on joda_etc_gmt_10.
     */
    public final static int joda_etc_gmt_2 = 2131231068;
    public final static int joda_etc_gmt_3 = 2131231069;
    public final static int joda_etc_gmt_4 = 2131231070;
    public final static int joda_etc_gmt_5 = 2131231071;
    public final static int joda_etc_gmt_6 = 2131231072;
    public final static int joda_etc_gmt_7 = 2131231073;
    public final static int joda_etc_gmt_8 = 2131231074;
    public final static int joda_etc_gmt_9 = 2131231075;
    /**
     * Every gmtplus name comes after every gmt_ name because '_' has a lower character code than
     * 'p'. joda_etc_gmt_9 = 2131231075 is therefore followed by joda_etc_gmtplus1 = 2131231076.
     * The plus run repeats the 1, 10, 11, 12, 2 ordering.
     */
    public final static int joda_etc_gmtplus1 = 2131231076;
    public final static int joda_etc_gmtplus10 = 2131231077;
    public final static int joda_etc_gmtplus11 = 2131231078;
    public final static int joda_etc_gmtplus12 = 2131231079;
    public final static int joda_etc_gmtplus2 = 2131231080;
    public final static int joda_etc_gmtplus3 = 2131231081;
    public final static int joda_etc_gmtplus4 = 2131231082;
    public final static int joda_etc_gmtplus5 = 2131231083;
    public final static int joda_etc_gmtplus6 = 2131231084;
    public final static int joda_etc_gmtplus7 = 2131231085;
    public final static int joda_etc_gmtplus8 = 2131231086;
    public final static int joda_etc_gmtplus9 = 2131231087;
    public final static int joda_etc_uct = 2131231088;
    public final static int joda_etc_utc = 2131231089;
    /**
     * The joda_europe_ names take 62 values, 2131231090 to 2131231151. They come after
     * joda_etc_utc because "et" sorts before "eu".
     */
    public final static int joda_europe_amsterdam = 2131231090;
    public final static int joda_europe_andorra = 2131231091;
    public final static int joda_europe_astrakhan = 2131231092;
    public final static int joda_europe_athens = 2131231093;
    public final static int joda_europe_belfast = 2131231094;
    public final static int joda_europe_belgrade = 2131231095;
    public final static int joda_europe_berlin = 2131231096;
    public final static int joda_europe_bratislava = 2131231097;
    public final static int joda_europe_brussels = 2131231098;
    public final static int joda_europe_bucharest = 2131231099;
    public final static int joda_europe_budapest = 2131231100;
    public final static int joda_europe_busingen = 2131231101;
    public final static int joda_europe_chisinau = 2131231102;
    public final static int joda_europe_copenhagen = 2131231103;
    public final static int joda_europe_dublin = 2131231104;
    public final static int joda_europe_gibraltar = 2131231105;
    public final static int joda_europe_guernsey = 2131231106;
    public final static int joda_europe_helsinki = 2131231107;
    public final static int joda_europe_isle_of_man = 2131231108;
    public final static int joda_europe_istanbul = 2131231109;
    public final static int joda_europe_jersey = 2131231110;
    public final static int joda_europe_kaliningrad = 2131231111;
    public final static int joda_europe_kiev = 2131231112;
    public final static int joda_europe_kirov = 2131231113;
    public final static int joda_europe_lisbon = 2131231114;
    public final static int joda_europe_ljubljana = 2131231115;
    public final static int joda_europe_london = 2131231116;
    public final static int joda_europe_luxembourg = 2131231117;
    public final static int joda_europe_madrid = 2131231118;
    public final static int joda_europe_malta = 2131231119;
    public final static int joda_europe_mariehamn = 2131231120;
    public final static int joda_europe_minsk = 2131231121;
    public final static int joda_europe_monaco = 2131231122;
    public final static int joda_europe_moscow = 2131231123;
    public final static int joda_europe_nicosia = 2131231124;
    public final static int joda_europe_oslo = 2131231125;
    public final static int joda_europe_paris = 2131231126;
    public final static int joda_europe_podgorica = 2131231127;
    public final static int joda_europe_prague = 2131231128;
    public final static int joda_europe_riga = 2131231129;
    public final static int joda_europe_rome = 2131231130;
    public final static int joda_europe_samara = 2131231131;
    public final static int joda_europe_san_marino = 2131231132;
    public final static int joda_europe_sarajevo = 2131231133;
    public final static int joda_europe_simferopol = 2131231134;
    public final static int joda_europe_skopje = 2131231135;
    public final static int joda_europe_sofia = 2131231136;
    public final static int joda_europe_stockholm = 2131231137;
    public final static int joda_europe_tallinn = 2131231138;
    public final static int joda_europe_tirane = 2131231139;
    public final static int joda_europe_tiraspol = 2131231140;
    public final static int joda_europe_ulyanovsk = 2131231141;
    public final static int joda_europe_uzhgorod = 2131231142;
    public final static int joda_europe_vaduz = 2131231143;
    public final static int joda_europe_vatican = 2131231144;
    public final static int joda_europe_vienna = 2131231145;
    public final static int joda_europe_vilnius = 2131231146;
    public final static int joda_europe_volgograd = 2131231147;
    public final static int joda_europe_warsaw = 2131231148;
    public final static int joda_europe_zagreb = 2131231149;
    public final static int joda_europe_zaporozhye = 2131231150;
    public final static int joda_europe_zurich = 2131231151;
    /**
     * joda_hst = 2131231152 sits alone between the europe and indian runs, since 'h' sorts between
     * 'e' and 'i'.
     */
    public final static int joda_hst = 2131231152;
    public final static int joda_indian_antananarivo = 2131231153;
    public final static int joda_indian_chagos = 2131231154;
    public final static int joda_indian_christmas = 2131231155;
    public final static int joda_indian_cocos = 2131231156;
    public final static int joda_indian_comoro = 2131231157;
    public final static int joda_indian_kerguelen = 2131231158;
    public final static int joda_indian_mahe = 2131231159;
    public final static int joda_indian_maldives = 2131231160;
    public final static int joda_indian_mauritius = 2131231161;
    public final static int joda_indian_mayotte = 2131231162;
    public final static int joda_indian_reunion = 2131231163;
    /**
     * joda_keep shares the joda_ prefix, so it lies inside the joda_ range at 2131231164, between
     * joda_indian_reunion and joda_met. Like every other entry, its place is fixed by spelling
     * alone.
     */
    public final static int joda_keep = 2131231164;
    public final static int joda_met = 2131231165;
    public final static int joda_mst = 2131231166;
    public final static int joda_mst7mdt = 2131231167;
    /**
     * The joda_pacific_ names take 39 values, 2131231168 to 2131231206.
     */
    public final static int joda_pacific_apia = 2131231168;
    public final static int joda_pacific_auckland = 2131231169;
    public final static int joda_pacific_bougainville = 2131231170;
    public final static int joda_pacific_chatham = 2131231171;
    public final static int joda_pacific_chuuk = 2131231172;
    public final static int joda_pacific_easter = 2131231173;
    public final static int joda_pacific_efate = 2131231174;
    public final static int joda_pacific_enderbury = 2131231175;
    public final static int joda_pacific_fakaofo = 2131231176;
    public final static int joda_pacific_fiji = 2131231177;
    public final static int joda_pacific_funafuti = 2131231178;
    public final static int joda_pacific_galapagos = 2131231179;
    public final static int joda_pacific_gambier = 2131231180;
    public final static int joda_pacific_guadalcanal = 2131231181;
    public final static int joda_pacific_guam = 2131231182;
    public final static int joda_pacific_honolulu = 2131231183;
    public final static int joda_pacific_johnston = 2131231184;
    public final static int joda_pacific_kiritimati = 2131231185;
    public final static int joda_pacific_kosrae = 2131231186;
    public final static int joda_pacific_kwajalein = 2131231187;
    public final static int joda_pacific_majuro = 2131231188;
    public final static int joda_pacific_marquesas = 2131231189;
    public final static int joda_pacific_midway = 2131231190;
    public final static int joda_pacific_nauru = 2131231191;
    public final static int joda_pacific_niue = 2131231192;
    public final static int joda_pacific_norfolk = 2131231193;
    public final static int joda_pacific_noumea = 2131231194;
    public final static int joda_pacific_pago_pago = 2131231195;
    public final static int joda_pacific_palau = 2131231196;
    public final static int joda_pacific_pitcairn = 2131231197;
    public final static int joda_pacific_pohnpei = 2131231198;
    public final static int joda_pacific_port_moresby = 2131231199;
    public final static int joda_pacific_rarotonga = 2131231200;
    public final static int joda_pacific_saipan = 2131231201;
    public final static int joda_pacific_tahiti = 2131231202;
    public final static int joda_pacific_tarawa = 2131231203;
    public final static int joda_pacific_tongatapu = 2131231204;
    public final static int joda_pacific_wake = 2131231205;
    public final static int joda_pacific_wallis = 2131231206;
    /**
     * joda_pst8pdt and joda_wet follow the pacific run because at the first differing character
     * 's' and 'w' sort after 'a'. joda_pst8pdt takes 2131231207 and joda_wet takes 2131231208.
     */
    public final static int joda_pst8pdt = 2131231207;
    public final static int joda_wet = 2131231208;
    /**
     * The last joda_ entry, at 2131231209, because 'z' sorts after every other first letter used
     * in that block.
     */
    public final static int joda_zoneinfomap = 2131231209;
    /**
     * After the joda_ range ends, the remaining four names continue the same sequence: melodic =
     * 2131231210, which is 2131230720 + 490.
     */
    public final static int melodic = 2131231210;
    public final static int short_and_soft_1 = 2131231211;
    public final static int short_and_soft_2 = 2131231212;
    /**
     * Last and highest value, 2131231213 = 2131230720 + 493, which as a zero-based place confirms
     * 494 fields. A new name sorting after wake_up would take 2131231214, and the int range leaves
     * 2147483647 − 2131231213 = 16252434 further values before overflow. A new name sorting
     * anywhere earlier would need every later value raised by one to keep the run gap-free and in
     * order.
     */
    public final static int wake_up = 2131231213;

}
