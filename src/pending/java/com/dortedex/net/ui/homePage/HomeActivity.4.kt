package com.dortedex.net.ui.homePage

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.splashLogin.SplashActivity

/**
 * Home screen activity; an incoming link is turned into a stored target and the app is relaunched
 * from SplashActivity.
 */
class HomeActivity : BaseActivity() {
    private lateinit var navHost: NavHostFragment

    // Maps the last path segment of an incoming link to a package or page code,
    // stores it and restarts the app from the splash screen.
    private fun handleDeepLink() {
        setPrefs(SharedPreferencesHelper(application))

        // The data is null when the activity is launched without a URI, and then none of the
        // handling below runs.
        val viewData = intent.data

        when {
            viewData != null -> {
                // Each check tests the whole link string as a substring, not only the host. A link
                // matching either resource is ignored completely: nothing is stored, no restart
                // happens, and this activity stays open.
                if (!viewData.toString().contains(getString(R.string.go_axisnet)) &&
                    !viewData.toString().contains(getString(R.string.axisnet_schemas))
                ) {
                    val deepLinkSegments = viewData.pathSegments
                    // A link with no path has no segments, so it falls back to "". The table then
                    // also yields "", and an empty target is still stored and the app is still
                    // restarted.
                    val deepLinkString = deepLinkSegments.lastOrNull() ?: ""

                    // Matching is exact and case-sensitive. Keys that differ only in case can lead
                    // to different codes: "boostrkomik1" gives "3214369" but "BOOSTRKOMIK1" gives
                    // "3214559". A segment that is not listed, including the empty string, gives
                    // "". Several keys share one code, such as "conference" and
                    // "boostrconference2gb1hari". Page names such as "homepage" or "qrcode" map to
                    // themselves, so the stored value can be either a numeric code or a page name.
                    val position: String = when (deepLinkString) {

                        "obegular3" -> "3214428"

                        "beliPulsa" -> "beliPulsa"
                        "belipaket" -> "belipaket"
                        "cekaigo" -> "cekaigo"
                        "cekquotapp" -> "cekquotapp"
                        "detailpaket" -> "detailpaket"
                        "favoritePackage" -> "favoritePackage"
                        "zenvavik" -> "zenvavik"

                        "kgnvoice10mnt" -> "1210766"
                        "kgnvoice30mnt" -> "1210767"
                        "kgnvoice100mnt" -> "1210768"
                        "homepage" -> "homepage"
                        "myProfile" -> "myProfile"
                        "myaxis" -> "myaxis"
                        "qrcode" -> "qrcode"
                        "raffle" -> "raffle"
                        "receiverRamadhan" -> "receiverRamadhan"
                        "recommended" -> "recommended"
                        "rmgaxispass1hr" -> "3110140"
                        "rmgaxispass3hr" -> "3110141"
                        "rmgaxispass7hr" -> "3110142"
                        "rmgintmabrur10hr" -> "3110132"
                        "rmgintmabrur20hr" -> "3110133"
                        "rmgintmabrur40hr" -> "3110134"
                        "sukaSuka" -> "sukaSuka"
                        "transferPulsa" -> "transferPulsa"
                        "ixlaTro" -> "ixlaTro"
                        "umb" -> "umb"


                        "chtvoice1000mnt1hr" -> "1110163"
                        "chtvoice10000mnt7hr" -> "1110164"
                        "chtvoice20mnt1hr" -> "1210656"

                        "combomabrur1" -> "3110129"
                        "combomabrur2" -> "3110130"
                        "combomabrur3" -> "3110131"

                        "mabrurtelpsms1" -> "1110166"
                        "mabrurtelpsms2" -> "1110167"
                        "mabrurtelpsms3" -> "1110168"

                        "masaaktif1" -> "9110002"
                        "masaaktif2" -> "9110003"
                        "masaaktif3" -> "9110004"
                        "masaaktif4" -> "9110005"

                        "4gowsem1" -> "3212523"
                        "4gowsem2" -> "3212524"
                        "4gowsem3" -> "3212525"
                        "4gowsem4" -> "3212526"

                        "oborregular1" -> "3214426"
                        "oborregular2" -> "3214427"

                        "ketupat1" -> "3214433"
                        "ketupat2" -> "3214434"
                        "ketupat3" -> "3214435"
                        "ketupat4" -> "3214436"

                        "aovfreefire1" -> "3212388"
                        "aovfreefire2" -> "3212389"
                        "aovfreefire3" -> "3212390"

                        "bedug" -> "3212970"
                        "sahur" -> "3212968"
                        "boostr1" -> "3212732"
                        "boostr2" -> "3212733"
                        "boostr3" -> "3212734"
                        "boostr4" -> "3212729"
                        "boostr5" -> "3212730"
                        "boostr6" -> "3212731"

                        "boostrgames1" -> "3213040"
                        "boostrgames2" -> "3213041"
                        "boostrgames3" -> "3213052"
                        "boostrgames4" -> "3213067"
                        "boostrgames5" -> "3213092"
                        "boostrgames6" -> "3213093"

                        "boostrmusik1" -> "3213034"
                        "boostrmusik2" -> "3213035"
                        "boostrmusik3" -> "3213036"
                        "boostrmusik4" -> "3213065"
                        "boostrmusik5" -> "3213050"
                        "boostrmusik6" -> "3213051"

                        "boostrsosmed1" -> "3213037"
                        "boostrsosmed2" -> "3212980"
                        "boostrsosmed3" -> "3213038"
                        "boostrsosmed4" -> "3213066"
                        "boostrsosmed5" -> "3212981"
                        "boostrsosmed6" -> "3213039"

                        "boostrvideo1" -> "3213032"
                        "boostrvideo2" -> "3212966"
                        "boostrvideo3" -> "3213033"
                        "boostrvideo4" -> "3213064"
                        "boostrvideo5" -> "3212967"
                        "boostrvideo6" -> "3213049"

                        "boostrsunset1" -> "3213070"
                        "boostrsunset2" -> "3213071"
                        "boostrsunset3" -> "3213072"
                        "boostrsunset4" -> "3213073"
                        "boostrsunset5" -> "3213074"
                        "boostrsunset6" -> "3213075"

                        "boostrsunday1" -> "3212729"
                        "boostrsunday2" -> "3212730"
                        "boostrsunday3" -> "3212731"
                        "boostrsunday4" -> "3213091"
                        "boostrsunday5" -> "3213108"

                        "boostrgames500mb1hari" -> "3213149"
                        "boostrgames1gb30hari" -> "3214120"
                        "boostrgames2gb30hari" -> "3214121"
                        "boostrgames5gb30hari" -> "3214122"

                        "boostredu2gb1hari" -> "3213972"
                        "boostredu5gb7hari" -> "3213973"
                        "boostredu15gb7hari" -> "3213974"

                        "boostrvid500mb1hari" -> "3213907"
                        "boostrvid2gb30hari" -> "3214072"
                        "boostrvid1gb30hari" -> "3214071"
                        "boostrvid5gb30hari" -> "3214073"

                        "boostrconference2gb1hari" -> "3213969"
                        "boostrconference5gb7hari" -> "3213970"
                        "boostrconference15gb7hari" -> "3213971"
                        "conference" -> "3213969"

                        "boostrmusik500mb1hari" -> "3213141"
                        "boostrmusik1gb30hari" -> "3214117"
                        "boostrmusik2gb30hari" -> "3214118"
                        "boostrmusik5gb30hari" -> "3214119"

                        "boostrsosmed500mb1hari" -> "3213910"
                        "boostrsosmed1gb30hari" -> "3214074"
                        "boostrsosmed2gb30hari" -> "3214075"
                        "boostrsosmed5gb30hari" -> "3214076"
                        "boostrsunset500mb1hari" -> "3213155"
                        "boostrsunset1gb1hari" -> "3213071"
                        "boostrsunset1gb7hari" -> "3213073"
                        "boostrsunset2gb1hari" -> "3213072"
                        "boostrsunset2gb7hari" -> "3213074"
                        "boostrsunset3gb7hari" -> "3213075"

                        "boostrsaturday1" -> "3212732"
                        "boostrsaturday2" -> "3212733"
                        "boostrsaturday3" -> "3212734"
                        "boostrsaturday4" -> "3212729"
                        "boostrsaturday5" -> "3212730"
                        "boostrsaturday6" -> "3212731"

                        "joox500mb1hari" -> "3213913"
                        "joox2gb5hari" -> "3213914"

                        "sushiroll" -> "3213824"
                        "sushiroll500mb1hari" -> "3213915"
                        "sushiroll2gb7hari" -> "3213916"
                        "sushiroll3gb30hari" -> "3213917"
                        "sushiroll500mb1harisec" -> "3213951"
                        "sushiroll2gb7harisec" -> "3213952"
                        "sushiroll3gb30harisec" -> "3213953"

                        "obr2GB3hr" -> "3212850"
                        "obr8GB7hr" -> "3212851"
                        "obr14GB10hr" -> "3212852"
                        "obr5GB30hr" -> "3210599"
                        "obr10GB30hr" -> "3210600"
                        "obr15GB30hr" -> "3210601"

                        "bro24jam500mb1hr" -> "3213163"
                        "bro24jam1_5GB7hr" -> "3213169"
                        "bro24jam1GB1hr" -> "3213552"
                        "bro24jam1GB7hr" -> "3213060"
                        "bro24jam8GB" -> "3213046"
                        "bro5gb7hari" -> "3214222"
                        "bro8gb7hari" -> "3214223"
                        "bro5gb30hari" -> "3213087"
                        "bro8gb30hari" -> "3213088"
                        "bro10gb30hari" -> "3213089"
                        "bro16gb60hari" -> "3213091"
                        "bronetloc6" -> "3213047"
                        "bronetloc7" -> "3213048"
                        "bronetloc8" -> "3213091"
                        "bro24jam1GB" -> "3213042"
                        "bro24jam2GB" -> "3213043"
                        "bro24jam3GB" -> "3213044"
                        "bro24jam5GB" -> "3213045"
                        "eduudemy4gb7hari" -> "3213554"
                        "eduudemy8gb7hari" -> "3213556"
                        "edukasi" -> "3213972"
                        "bro24jam2GB1hr" -> "3213165"
                        "bro24jam3GB1hr" -> "3213166"
                        "bro24jam2GB7hr" -> "3213061"
                        "bro24jam3GB7hr" -> "3213062"
                        "bro24jam5GB7hr" -> "3213063"
                        "bro24jam8GB7hr" -> "3213553"
                        "bro24jam10GB" -> "3213047"
                        "bro24jam12GB" -> "3213048"
                        "bro16GB" -> "3213091"
                        "bro24jam1500mb7hari" -> "3214178"
                        "bro24jam1gb7hari" -> "3214177"
                        "bro24jam2gb7hari" -> "3214179"
                        "bro24jam3gb7hari" -> "3214180"
                        "bro24jam5gb7hari" -> "3214181"
                        "bro24jam8gb7hari" -> "3214182"
                        "bronet24jam8GB7hr" -> "3213777"
                        "bro3gb7hari" -> "3214221"
                        "bro3gb30hari" -> "3213086"

                        "kzlchat1" -> "3211547"
                        "kzlchat2" -> "3211548"
                        "kzlchat3" -> "3211549"
                        "kzlsocmed1" -> "3211550"
                        "kzlsocmed2" -> "3211551"
                        "kzlsocmed3" -> "3211552"
                        "kzlchatsocmed1" -> "3211553"
                        "kzlchatsocmed2" -> "3211554"
                        "kzlchatsocmed3" -> "3211555"
                        "instamed1" -> "3211550"
                        "instamed2" -> "3211551"
                        "instamed3" -> "3211552"

                        "donasirakyat1" -> "3213936"
                        "donasirakyat2" -> "3213937"
                        "donasirakyat3" -> "3213938"
                        "donasi1" -> "3213936"
                        "donasi2" -> "3213937"
                        "donasi3" -> "3213938"
                        "donasigempasulbar1" -> "3214294"
                        "donasigempasulbar2" -> "3214295"
                        "donasigempasulbar3" -> "3214296"

                        "donasisafetykit1" -> "3213939"
                        "donasisafetykit2" -> "3213940"
                        "donasisafetykit3" -> "3213941"
                        "donasiapd1" -> "3213863"
                        "donasiapd2" -> "3213864"
                        "donasiapd3" -> "3213865"
                        "donasibanjirkalsel1" -> "3214291"
                        "donasibanjirkalsel2" -> "3214292"
                        "donasibanjirkalsel3" -> "3214293"
                        "raburawit1" -> "3213091"
                        "raburawit2" -> "3213089"
                        "raburawit3" -> "3213089"
                        "raburawit4" -> "3213087"
                        "raburawit5" -> "3213086"

                        "warnet1" -> "3214437"
                        "warnet2" -> "3214438"
                        "warnet3" -> "3214439"
                        "warnet4" -> "3214440"
                        "warnet01" -> "3213768"
                        "warnet02" -> "3213774"
                        "warnet03" -> "3213775"
                        "warnet04" -> "3213776"
                        "owsem1" -> "3214449"
                        "owsem2" -> "3214450"
                        "owsem3" -> "3214451"
                        "owsem4" -> "3214452"
                        "owsem5" -> "3214453"
                        "owsemgames1" -> "3212961"
                        "owsemgames2" -> "3212962"
                        "owsemgames3" -> "3212963"
                        "owsemgames4" -> "3212964"
                        "owsemgames5" -> "3212965"
                        "owsemgames6" -> "3214289"
                        "owsemgames7" -> "3214290"
                        "owsemgames8" -> "3214300"
                        "owsemgames9" -> "3214301"
                        "owsemgames10" -> "3214302"
                        "gmaps1" -> "3214184"
                        "gmaps2" -> "3214185"
                        "gmaps3" -> "3214186"
                        "gmaps4" -> "3214187"

                        "bronetloc1" -> "3214127"
                        "bronetloc2" -> "3214128"
                        "bronetloc3" -> "3214129"
                        "bronetloc4" -> "3214130"
                        "bronetloc5" -> "3214131"
                        "bronetlokal1" -> "3214445"
                        "bronetlokal2" -> "3214446"
                        "bronetlokal3" -> "3214447"
                        "bronetlokal4" -> "3214448"

                        "iflix" -> "3213810"
                        "iflix500mb1hari" -> "3213177"
                        "iflix3gb7hari" -> "3213178"
                        "tinder3gb7hari" -> "3214069"
                        "fantasytown1gb" -> "3214033"

                        "genflix500mb1hari" -> "3214024"
                        "genflix2gb7hari" -> "3214025"
                        "genflix3gb30hari" -> "3214026"

                        "owsem30hari" -> "3213108"

                        "tinder24" -> "3213571"
                        "entertainment" -> "entertainment"

                        "vidio2gb7hariplatinum" -> "3213888"
                        "vidio2gb7harigold" -> "3213886"
                        "vainglory1" -> "3212399"
                        "vainglory2" -> "3212400"
                        "vainglory3" -> "3212401"

                        "NEW1519778R" -> "3214259"
                        "NEW1519788R" -> "3214260"
                        "NEW1512538R" -> "3214261"

                        "inetbrol1" -> "3214476"
                        "inetbrol2" -> "3214477"
                        "inetbrol3" -> "3214478"

                        "TINDER3GB7HARI" -> "3214069"

                        "promobronet1" -> "3210371"
                        "promobronet2" -> "3212196"
                        "promobronet3" -> "3212265"
                        "promobronet4" -> "3212266"
                        "promobronet5" -> "3212452"

                        "BRO1566188R" -> "3214380"
                        "BRO1566198R" -> "3214381"
                        "BRO1566278R" -> "3214379"
                        "BRO1566288R" -> "3214378"
                        "BRO1566298R" -> "3214382"
                        "BRO1566308R" -> "3214383"

                        "OWS2561598R" -> "3214352"
                        "OWS2561668R" -> "3214351"
                        "OWS2562108R" -> "3214353"
                        "OWS2562188R" -> "3214354"
                        "OWS2562118R" -> "3214355"
                        "BRONET24JAM1" -> "3214357"
                        "BRONET24JAM2" -> "3214358"
                        "bronet24jam1" -> "3212890"
                        "bronet24jam2" -> "3212891"
                        "bronet24jam3" -> "3212892"
                        "bronet24jam4" -> "3212893"
                        "bronet24jam5" -> "3212894"
                        "bronet24jam6" -> "3212895"
                        "bronet24jam7" -> "3212896"

                        "BSTV552378R" -> "3214530"
                        "BSTV552388R" -> "3214529"
                        "BSTV552398R" -> "3214528"
                        "BSTV513528R" -> "3214525"
                        "BSTV519008R" -> "3214523"
                        "BSTV519148R" -> "3214522"
                        "BSTV519678R" -> "3214524"
                        "BSTV519728R" -> "3214526"
                        "BSTV519868R" -> "3214527"

                        "WKE496528R" -> "3214325"
                        "WKE496588R" -> "3214323"
                        "WKE496598R" -> "3214324"
                        "internetboostr1" -> "3214323"
                        "internetboostr2" -> "3214324"
                        "internetboostr3" -> "3214325"

                        "AKM1565418R" -> "3214567"
                        "AKM1565428R" -> "3214565"
                        "AKM1565438R" -> "3214564"
                        "AKM1565448R" -> "3214563"
                        "AKM1565548R" -> "3214566"
                        "AKM1565558R" -> "3214562"
                        "AKM1565568R" -> "3214560"
                        "AKM1565658R" -> "3214561"
                        "AKM1565668R" -> "3214559"

                        "vidio3gb30hariplatinum" -> "3213948"
                        "vidio3gb30hari" -> "3213889"
                        "vidio3gb30harigold" -> "3213887"
                        "vidio" -> "3213825"

                        "gtunes1gb7hari" -> "3214271"

                        "NEW1552678R" -> "3214257"
                        "NEW1552688R" -> "3214258"
                        "NEW1552768R" -> "3214255"
                        "NEW1552898R" -> "3214256"

                        "obor1" -> "3214454"
                        "obor2" -> "3214455"
                        "obor3" -> "3214456"

                        "broxgopay1" -> "3214255"
                        "broxgopay2" -> "3214256"
                        "broxgopay3" -> "3214257"
                        "broxgopay4" -> "3214258"
                        "broxgopay5" -> "3214259"
                        "broxgopay6" -> "3214260"
                        "broxgopay7" -> "3214261"
                        "broxgopay8" -> "3214262"
                        "broxgopay9" -> "3214263"
                        "broxgopay10" -> "3214264"
                        "broxgopay11" -> "3214265"
                        "broxgopay12" -> "3214266"
                        "broxgopay13" -> "3214267"
                        "broxgopay14" -> "3214268"
                        "broxgopay15" -> "3214269"

                        "boostrkomik1" -> "3214369"
                        "boostrkomik2" -> "3214370"
                        "boostrkomik3" -> "3214371"
                        "boostrkomik4" -> "3214372"
                        "boostrkomik5" -> "3214373"
                        "boostrkomik6" -> "3214374"
                        "boostrkomik7" -> "3214375"
                        "boostrkomik8" -> "3214376"
                        "boostrkomik9" -> "3214377"
                        "BOOSTRKOMIK1" -> "3214559"
                        "BOOSTRKOMIK2" -> "3214560"
                        "BOOSTRKOMIK3" -> "3214561"
                        "BOOSTRKOMIK4" -> "3214562"
                        "BOOSTRKOMIK5" -> "3214563"
                        "BOOSTRKOMIK6" -> "3214564"
                        "BOOSTRKOMIK7" -> "3214565"
                        "BOOSTRKOMIK8" -> "3214566"
                        "BOOSTRKOMIK9" -> "3214567"

                        "profilesection" -> "profilesection"
                        "redeemaigo" -> "redeemaigo"
                        "autorepurchase" -> "autorepurchase"

                        "viu2gb1hari" -> "3213483"
                        "viu2gb5hari" -> "3213484"

                        else -> ""
                    }

                    // Segments naming games are passed on unchanged.
                    val removePrefix = if (!deepLinkString.contains("games")) {
                        // Any segment containing "games" skips the table and is stored as written.
                        // For example "boostrgames1" is stored as "boostrgames1", not "3213040".
                        // So every table entry whose key contains "games" never has its code
                        // stored. "zenvavik" does not contain "games", so it still goes through
                        // the table. The check is case-sensitive, so a segment with "GAMES" in
                        // capitals uses the table.
                        position
                    } else {
                        deepLinkString
                    }
                    // This runs for every link that passes the check, so the stored value is ""
                    // whenever the segment is neither listed nor contains "games".
                    Consta.setDeepLinkTarget(removePrefix)

                    val intent2 = Intent(this, SplashActivity::class.java)

                    // CLEAR_TASK only takes effect together with NEW_TASK. With both flags the
                    // existing task is cleared and the splash screen becomes its root, so Back
                    // cannot return to this home screen or to anything below it.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(intent2)
                    // Finishing after starting the splash screen ensures this instance does not
                    // stay alive alongside the new task.
                    finish()
                }
            }

        }
    }
}
