/*
 * Seeds the notification settings as a single Realm transaction: five options and four
 * notifications. Each notification offers its own option with value "1" plus the shared jama
 * option with value "0". Every notification starts with jama selected, and the user changes it
 * later through DbController.saveNotificationOption. The objects are created with fixed primary
 * keys, so the transaction expects a realm where none of these keys exists yet.
 */
package com.renledor.mec.db;

import com.renledor.mec.db.model.Notification;
import com.renledor.mec.db.model.NotificationOption;

import io.realm.Realm;

public class InitialData implements Realm.Transaction {


    @Override
    public void execute(Realm realm) {
        initNotification(realm);
    }

    private void initNotification(Realm realm) {
        NotificationOption pc_acpu = realm.createObject(NotificationOption.class, "push_convention_1");
        pc_acpu.setLabel("A chaque publication");
        pc_acpu.setValue("1");
        // createObject already returns a managed object, so this copy updates that same row rather
        // than adding a second one.
        realm.copyToRealmOrUpdate(pc_acpu);

        NotificationOption pe_adce = realm.createObject(NotificationOption.class, "push_echeancier_1");
        pe_adce.setLabel("A l’approche de chaque échéance");
        pe_adce.setValue("1");
        realm.copyToRealmOrUpdate(pe_adce);

        NotificationOption pi_acpu = realm.createObject(NotificationOption.class, "push_infosvp_1");
        pi_acpu.setLabel("A chaque publication");
        pi_acpu.setValue("1");
        realm.copyToRealmOrUpdate(pi_acpu);

        NotificationOption pr_acrr = realm.createObject(NotificationOption.class, "push_reponse_1");
        pr_acrr.setLabel("A chaque réponse reçue");
        pr_acrr.setValue("1");
        realm.copyToRealmOrUpdate(pr_acrr);

        // This single jama object is shared by the option lists of all four notifications.
        NotificationOption jama = realm.createObject(NotificationOption.class, "jama");
        jama.setLabel("Jamais");
        jama.setValue("0");
        realm.copyToRealmOrUpdate(jama);

        Notification pushConvention = realm.createObject(Notification.class, "push_convention");
        pushConvention.setLabel("Conventions collectives");
        pushConvention.getOptions().add(pc_acpu);
        pushConvention.getOptions().add(jama);
        pushConvention.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(pushConvention);

        Notification pushEcheancier = realm.createObject(Notification.class, "push_echeancier");
        pushEcheancier.setLabel("Échéancier fiscal");
        pushEcheancier.getOptions().add(pe_adce);
        pushEcheancier.getOptions().add(jama);
        pushEcheancier.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(pushEcheancier);

        Notification pushInfosvp = realm.createObject(Notification.class, "push_infosvp");
        pushInfosvp.setLabel("Informations SVP");
        pushInfosvp.getOptions().add(pi_acpu);
        pushInfosvp.getOptions().add(jama);
        pushInfosvp.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(pushInfosvp);

        Notification pushReponse = realm.createObject(Notification.class, "push_reponse");
        pushReponse.setLabel("Réponses à mes questions");
        pushReponse.getOptions().add(pr_acrr);
        pushReponse.getOptions().add(jama);
        pushReponse.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(pushReponse);
    }


    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof InitialData;
    }

    @Override
    public int hashCode() {
        return InitialData.class.hashCode();
    }


}
